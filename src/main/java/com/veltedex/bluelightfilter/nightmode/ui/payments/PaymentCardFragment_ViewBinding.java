/*
 * Butter Knife binding that fills mWebView from R.id.webview and sends debounced clicks on
 * R.id.back to onBackClick. unbind clears the field, removes the listener and forgets the target.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class PaymentCardFragment_ViewBinding implements Unbinder {
	private PaymentCardFragment target;

	private View backView;

	public PaymentCardFragment_ViewBinding(final PaymentCardFragment target, View source) {
		this.target = target;

		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
		View view;
		// The back view is kept in a field so unbind can remove its click listener.
		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
	}

	@Override
	public void unbind() {
		PaymentCardFragment target = this.target;
		// target is nulled on the first call, so unbinding twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWebView = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
