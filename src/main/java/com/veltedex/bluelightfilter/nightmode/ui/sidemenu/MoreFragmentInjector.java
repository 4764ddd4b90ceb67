/*
 * Assigns the given MoreHelper straight to a MoreFragment's presenter field, without any checks.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import app.sidemenu.MoreHelper;

public final class MoreFragmentInjector {

  public static void injectPresenter(MoreFragment target, MoreHelper presenter) {
    target.presenter = presenter;
  }
}
