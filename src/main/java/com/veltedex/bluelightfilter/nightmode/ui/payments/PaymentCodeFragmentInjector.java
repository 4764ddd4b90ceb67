/*
 * Assigns a supplied PaymentCodeHelper to a PaymentCodeFragment's presenter field, as its field
 * injection.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import app.payments.PaymentCodeHelper;

public final class PaymentCodeFragmentInjector {
  public static void injectPresenter(final PaymentCodeFragment target, PaymentCodeHelper instance) {
    target.presenter = instance;
  }
}
