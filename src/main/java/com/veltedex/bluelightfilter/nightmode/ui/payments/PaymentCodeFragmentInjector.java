package com.veltedex.bluelightfilter.nightmode.ui.payments;

import presenters.PaymentCodeHelper;

public final class PaymentCodeFragmentInjector {
  /**
   * Writes the package-visible presenter field directly; a null target throws.
   */
  public static void inject(final PaymentCodeFragment target, PaymentCodeHelper instance) {
    target.presenter = instance;
  }
}
