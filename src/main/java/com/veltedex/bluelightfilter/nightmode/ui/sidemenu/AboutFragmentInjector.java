/*
 * Assigns the given AboutHelper straight to an AboutFragment's presenter field, without any
 * checks.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import app.sidemenu.AboutHelper;

public final class AboutFragmentInjector {

  public static void injectPresenter(AboutFragment target, AboutHelper presenter) {
    target.presenter = presenter;
  }
}
