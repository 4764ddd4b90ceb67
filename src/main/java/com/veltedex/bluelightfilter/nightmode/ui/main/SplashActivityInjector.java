/*
 * Supplies a SplashActivity with its SubscriptionPresenter by assigning the activity's presenter
 * field directly.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import app.presenter.SubscriptionPresenter;

public final class SplashActivityInjector {

  public static void inject(final SplashActivity activity, final SubscriptionPresenter presenter) {
    // Plain assignment, so any presenter set earlier is replaced.
    activity.presenter = presenter;
  }
}
