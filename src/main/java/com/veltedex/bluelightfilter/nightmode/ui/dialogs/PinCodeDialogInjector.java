/*
 * Gives a PinCodeDialog its PinPresenter by assigning the dialog's field directly; nothing else
 * happens.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import app.presenter.PinPresenter;

public final class PinCodeDialogInjector {

  public static void injectPresenter(final PinCodeDialog dialog, final PinPresenter presenter) {
    dialog.presenter = presenter;
  }
}
