/*
 * Connects RegistrationActivity's @BindView fields and @OnClick methods to views found under a
 * root view, and reverses this in unbind. Each required lookup fails if the id is missing or has
 * another view type, and the description strings name the field or method for that error. The four
 * clickable views are kept so unbind can remove their listeners.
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

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null.
   */
  private RegistrationActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewGoogleButton;

  private View viewTermsLayout;

  private View viewSignupButton;

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEditText'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.password_repeat, "field 'mPasswordRepeat'", EditText.class);
    target.mTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_terms, "field 'mTermsCheckbox'", ImageView.class);
    // One lookup of R.id.back serves both the field and the onBack click; castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackToLoginText' and method 'onBack'");
    target.mBackToLoginText = Utils.castView(view, R.id.back, "field 'mBackToLoginText'", TextView.class);
    viewBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. The listener captures target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.mTermsText = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'mTermsText'", TextView.class);
    // The Google button is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.google_button, "method 'onLoginGoogleButtonClick'");
    viewGoogleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginGoogleButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_terms_layout, "method 'openTermsScreen'");
    viewTermsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openTermsScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_button, "method 'onRegistration'");
    viewSignupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegistration();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mPasswordRepeat = null;
    target.mTermsCheckbox = null;
    target.mBackToLoginText = null;
    target.mTermsText = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGoogleButton.setOnClickListener(null);
    viewGoogleButton = null;
    viewTermsLayout.setOnClickListener(null);
    viewTermsLayout = null;
    viewSignupButton.setOnClickListener(null);
    viewSignupButton = null;
  }
}
