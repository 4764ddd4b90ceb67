/*
 * Assigns the given NightModePresenter to the activity's presenter field and sets nothing else.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import app.presenter.NightModePresenter;

public final class MainActivityInjector {

  public static void inject(final MainActivity activity, final NightModePresenter presenter) {
    activity.presenter = presenter;
  }
}
