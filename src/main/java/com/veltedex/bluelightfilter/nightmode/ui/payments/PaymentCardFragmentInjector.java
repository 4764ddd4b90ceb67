/*
 * Assigns a supplied PaymentCardHelper to a PaymentCardFragment's presenter field, as its field
 * injection.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import app.payments.PaymentCardHelper;

public final class PaymentCardFragmentInjector {
  public static void injectPresenter(final PaymentCardFragment target, PaymentCardHelper instance) {
    target.presenter = instance;
  }
}
