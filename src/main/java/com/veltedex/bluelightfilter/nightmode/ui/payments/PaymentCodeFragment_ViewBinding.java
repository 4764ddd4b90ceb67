/*
 * Butter Knife binding for PaymentCodeFragment. It looks up the code input, the WebView, the
 * WebView layout and the buttons layout as required views of the stated types. Debounced clicks on
 * R.id.back and R.id.payment_code go to onBackClick and onPaymentClick. unbind nulls the four
 * fields, detaches both listeners and forgets the target, so a second call throws.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class PaymentCodeFragment_ViewBinding implements Unbinder {
	private PaymentCodeFragment target;

	private View backView;

	private View paymentButtonView;

	public PaymentCodeFragment_ViewBinding(final PaymentCodeFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when a view is missing or has another type, and the quoted
		// field name appears in the error message.
		target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'mCodeEditText'", EditText.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
		target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.webviewLayout, "field 'mWebViewLayout'", RelativeLayout.class);
		target.mButtonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'mButtonsLayout'", LinearLayout.class);
		View view;
		// The local view is reused for both buttons, and each clicked view is kept in its own
		// field for unbind.
		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.payment_code, "method 'onPaymentClick'");
		paymentButtonView = view;
		// DebouncingOnClickListener drops a click that comes right after another, so a quick
		// double tap submits the code only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPaymentClick();
			}
		});
	}

	@Override
	public void unbind() {
		PaymentCodeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCodeEditText = null;
		target.mWebView = null;
		target.mWebViewLayout = null;
		target.mButtonsLayout = null;

		// Both listeners are removed before the view references are dropped, so the views no
		// longer call back into the fragment.
		backView.setOnClickListener(null);
		backView = null;
		paymentButtonView.setOnClickListener(null);
		paymentButtonView = null;
	}
}
