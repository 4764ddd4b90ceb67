/*
 * Fills an AppsAdapter.ViewHolderDivider with its two required child views, divider as a TextView
 * and top_line as a plain View, and nulls both fields on unbind.
 */
package com.veltedex.bluelightfilter.nightmode.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

@SuppressWarnings("ALL")
public class AppsAdapter$ViewHolderDivider_ViewBinding implements Unbinder {
    private AppsAdapter.ViewHolderDivider target;

    @UiThread
    public AppsAdapter$ViewHolderDivider_ViewBinding(AppsAdapter.ViewHolderDivider target, View source) {
        this.target = target;

        target.mDividerTxt = Utils.findRequiredViewAsType(source, R.id.divider, "field 'mDividerTxt'", TextView.class);
        // findRequiredView skips the type cast because mTopLine is used only as a View for
        // visibility.
        target.mTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AppsAdapter.ViewHolderDivider target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDividerTxt = null;
        target.mTopLine = null;
        
    }
}
