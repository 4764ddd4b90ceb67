/*
 * Assigns the given OnboardingPresenter to the activity's presenter field and sets nothing else.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import app.presenter.OnboardingPresenter;

public final class OnboardingActivityInjector {

  public static void inject(final OnboardingActivity activity, final OnboardingPresenter presenter) {
    activity.presenter = presenter;
  }
}
