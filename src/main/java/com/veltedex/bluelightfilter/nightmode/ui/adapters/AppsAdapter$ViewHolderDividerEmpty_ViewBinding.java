/*
 * Looks up the required divider TextView of an AppsAdapter.ViewHolderDividerEmpty and stores it in
 * mDividerTxt, and clears that field again on unbind.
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
public class AppsAdapter$ViewHolderDividerEmpty_ViewBinding implements Unbinder {
    private AppsAdapter.ViewHolderDividerEmpty target;

    @UiThread
    public AppsAdapter$ViewHolderDividerEmpty_ViewBinding(AppsAdapter.ViewHolderDividerEmpty target, View source) {
        this.target = target;

        target.mDividerTxt = Utils.findRequiredViewAsType(source, R.id.divider, "field 'mDividerTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppsAdapter.ViewHolderDividerEmpty target = this.target;
        // Nulling target before clearing fields makes a second unbind throw instead of quietly
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDividerTxt = null;
        
    }
}
