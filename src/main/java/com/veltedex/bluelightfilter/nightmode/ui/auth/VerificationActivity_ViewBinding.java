/*
 * Binds VerificationActivity's code field and subtitle, and its back and send click handlers, to
 * views found under a root view. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View viewBack;

  private View viewSendButton;

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id or the view has another type.
    target.mVerificationText = Utils.findRequiredViewAsType(source, R.id.edittext_verification, "field 'mVerificationText'", EditText.class);
    target.mSubtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClick'");
    viewBack = view;
    // The debouncing listener suppresses rapid repeat clicks and captures target until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_button, "method 'onSendButtonClick'");
    viewSendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationText = null;
    target.mSubtitleText = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
  }
}
