/*
 * Assigns the given AuthPresenter to the activity's presenter field and sets nothing else.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import app.presenter.AuthPresenter;

public final class BlockedPinCodeInjector {

  public static void inject(final BlockedPinCodeActivity activity, final AuthPresenter presenter) {
    activity.presenter = presenter;
  }
}
