package com.veltedex.bluelightfilter.nightmode.ui.payments;

import app.payments.PaymentHelper;

public final class PaymentFragmentInjector {
  /**
   * Writes the package-visible presenter field directly; a null target throws.
   */
  public static void injectPresenter(final PaymentFragment target, PaymentHelper instance) {
    target.presenter = instance;
  }
}
