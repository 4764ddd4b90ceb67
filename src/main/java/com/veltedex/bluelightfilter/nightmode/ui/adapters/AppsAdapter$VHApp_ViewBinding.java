/*
 * Binds the child views of an AppsAdapter.VHApp row and detaches them again. The constructor
 * stores three required views of source in the holder's fields and attaches a listener to the
 * bg_item view that calls the holder's onClick. unbind undoes both and may run only once per
 * instance.
 */
package com.veltedex.bluelightfilter.nightmode.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

@SuppressWarnings("ALL")
public class AppsAdapter$VHApp_ViewBinding implements Unbinder {
    private AppsAdapter.VHApp target;

    private View clickView;

    @UiThread
    public AppsAdapter$VHApp_ViewBinding(final AppsAdapter.VHApp target, View source) {
        this.target = target;

        // Each required lookup throws if source has no view with that id or it has the wrong type,
        // and the quoted text names the field in that error.
        target.mCheckboxIcon = Utils.findRequiredViewAsType(source, R.id.checkbox_icon, "field 'mCheckboxIcon'", ImageView.class);
        target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'mAppIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bg_item, "method 'onClick'");
        clickView = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
        // dispatched, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppsAdapter.VHApp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckboxIcon = null;
        target.mAppIcon = null;
        target.mName = null;
        // Removing the listener stops bg_item from holding the holder through the anonymous class.
        clickView.setOnClickListener(null);
        clickView = null;
        
    }
}
