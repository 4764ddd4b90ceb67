/*
 * Binds OnboardingActivity's text view and sends taps on the next button to onNext through a
 * debouncing listener; unbind clears the field, detaches the listener and throws if called a
 * second time.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is how a second unbind is detected.
   */
  private OnboardingActivity target;

  private View viewNext;

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.onboarding_text_1, "field 'mText'", TextView.class);
    // A layout without the next id fails here with the quoted method description.
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
