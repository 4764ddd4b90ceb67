/*
 * Connects LoginActivity to its layout: the constructor finds each required view, stores the two
 * edit fields, the signup text, the terms text and the terms checkbox on the target, and sets
 * debouncing click listeners that call the matching handler for the signup, login, Google,
 * forgot-password and terms-layout views. Each lookup throws when an id is missing or has the
 * wrong type. unbind nulls those fields, detaches all five listeners and refuses a second call.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept so unbind can remove each listener it set.
     */
    private View signupView;
    private View loginButtonView;
    private View googleButtonView;
    private View forgotPasswordView;
    private View termsLayoutView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mLoginEditText = Utils.findRequiredViewAsType(source, R.id.login_login, "field 'mLoginEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPasswordEditText'", EditText.class);
        // signup is both a field and a click target, so the view is found once and then cast to
        // TextView for mSignupText.
        view = Utils.findRequiredView(source, R.id.signup, "field 'mSignupText' and method 'onRegistrationClick'");
        target.mSignupText = Utils.castView(view, R.id.signup, "field 'mSignupText'", TextView.class);
        signupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegistrationClick();
            }
        });
        target.mTermsText = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'mTermsText'", TextView.class);
        // Bound as ImageView; LoginActivity swaps its background drawable when a terms result
        // comes back.
        target.mTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_terms, "field 'mTermsCheckbox'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginButtonClick'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginButtonClick();
            }
        });
        // The Google button has no activity field, only a click handler.
        view = Utils.findRequiredView(source, R.id.google_button, "method 'onLoginGoogleButtonClick'");
        googleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginGoogleButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forgot_password, "method 'onForgotPasswordClick'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgotPasswordClick();
            }
        });
        // The click target is text_terms_layout, a different view from the bound text_terms field.
        view = Utils.findRequiredView(source, R.id.text_terms_layout, "method 'openTermsScreen'");
        termsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openTermsScreen();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call fail at the check above.
        this.target = null;

        target.mLoginEditText = null;
        target.mPasswordEditText = null;
        target.mSignupText = null;
        target.mTermsText = null;
        target.mTermsCheckbox = null;

        // Removing the listeners stops later clicks from calling into an activity whose view
        // fields are now null.
        signupView.setOnClickListener(null);
        signupView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        googleButtonView.setOnClickListener(null);
        googleButtonView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        termsLayoutView.setOnClickListener(null);
        termsLayoutView = null;
    }
}
