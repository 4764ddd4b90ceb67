package com.veltedex.bluelightfilter.nightmode.ui.main;

import app.presenter.SplashPresenter;

public final class SplashActivityInjector {

  public static void inject(final SplashActivity activity, final SplashPresenter presenter) {
    activity.presenter = presenter;
  }
}
