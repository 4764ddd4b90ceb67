/*
 * Gives a DialogLoading its ProfileListPresenter by assigning the dialog's field directly; nothing
 * else happens.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import app.presenter.ProfileListPresenter;

public final class DialogLoadingInjector {

  public static void injectPresenter(final DialogLoading dialog, final ProfileListPresenter presenter) {
    dialog.presenter = presenter;
  }
}
