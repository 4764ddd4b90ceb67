package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import app.presenter.DialogLoadingPresenter;

public final class DialogLoadingInjector {

  public static void injectPresenter(final DialogLoading dialog, final DialogLoadingPresenter presenter) {
    dialog.presenter = presenter;
  }
}
