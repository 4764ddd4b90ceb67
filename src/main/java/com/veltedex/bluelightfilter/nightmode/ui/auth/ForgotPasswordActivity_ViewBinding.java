/*
 * Attaches ForgotPasswordActivity to its layout: the constructor stores the email field on the
 * target and routes clicks on the back and restore views to onBackButtonClick and
 * onRestoreButtonClick through debouncing listeners. unbind clears the field and both listeners so
 * the views stop calling into the activity, and throws if called a second time.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    private View backView;
    private View forgotButtonView;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws when forgot_email is absent from the layout or is not an EditText.
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.forgot_email, "field 'mEmailEditText'", EditText.class);
        // The back view is kept only as a click target, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_button, "method 'onRestoreButtonClick'");
        forgotButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRestoreButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the check above trips on any later call.
        this.target = null;

        target.mEmailEditText = null;

        // Removing the listeners keeps clicks after unbind from reaching an activity whose email
        // field is now null.
        backView.setOnClickListener(null);
        backView = null;
        forgotButtonView.setOnClickListener(null);
        forgotButtonView = null;
    }
}
