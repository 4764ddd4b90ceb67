/*
 * Gives a DialogHintReview its EmptyPresenter by assigning the dialog's field directly; nothing
 * else happens.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import app.presenter.EmptyPresenter;

public final class DialogHintReviewInjector {

  public static void injectPresenter(final DialogHintReview dialog, final EmptyPresenter presenter) {
    dialog.presenter = presenter;
  }
}
