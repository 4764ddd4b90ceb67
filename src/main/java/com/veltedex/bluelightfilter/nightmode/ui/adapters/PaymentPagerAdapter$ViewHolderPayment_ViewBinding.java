/*
 * Unbinder for PaymentPagerAdapter$ViewHolderPayment. The constructor requires a TextView with id
 * title inside source and then throws, and unbind always throws IllegalStateException.
 */
package com.veltedex.bluelightfilter.nightmode.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

@SuppressWarnings("ALL")
public class PaymentPagerAdapter$ViewHolderPayment_ViewBinding implements Unbinder {
    public PaymentPagerAdapter$ViewHolderPayment_ViewBinding(final PaymentPagerAdapter$ViewHolderPayment target, View source) {
        // findRequiredViewAsType throws if source lacks a title view or that view is not a
        // TextView.
        TextView title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
