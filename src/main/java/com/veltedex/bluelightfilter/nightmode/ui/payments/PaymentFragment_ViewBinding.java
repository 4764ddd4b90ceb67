/*
 * Connects the views of the payment layout to PaymentFragment's fields and click methods, and
 * clears them again. The constructor looks up twelve text views and three clickable views in
 * source; a missing view throws while binding. unbind can run once and releases every reference it
 * set.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private PaymentFragment target;

  /**
   * Kept so that unbind can remove their click listeners.
   */
  private View paymentCodeView;
  private View yearPaymentView;
  private View monthPaymentView;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view that is not a TextView throws, naming the
    // field in the message.
    target.mTrialText = Utils.findRequiredViewAsType(source, R.id.trial_text, "field 'mTrialText'", TextView.class);
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'mDayText'", TextView.class);
    target.mExpiredText = Utils.findRequiredViewAsType(source, R.id.expired_text, "field 'mExpiredText'", TextView.class);
    target.mLeftDayText = Utils.findRequiredViewAsType(source, R.id.left_day_text, "field 'mLeftDayText'", TextView.class);

    target.mYearTitle = Utils.findRequiredViewAsType(source, R.id.year_title, "field 'mYearTitle'", TextView.class);
    target.mYearSubTitle = Utils.findRequiredViewAsType(source, R.id.year_subtitle, "field 'mYearSubTitle'", TextView.class);
    target.mYearCost = Utils.findRequiredViewAsType(source, R.id.year_cost, "field 'mYearCost'", TextView.class);
    target.mYearPeriod = Utils.findRequiredViewAsType(source, R.id.year_cost_period, "field 'mYearPeriod'", TextView.class);

    target.mMonthTitle = Utils.findRequiredViewAsType(source, R.id.month_title, "field 'mMonthTitle'", TextView.class);
    target.mMonthSubTitle = Utils.findRequiredViewAsType(source, R.id.month_subtitle, "field 'mMonthSubTitle'", TextView.class);
    target.mMonthCost = Utils.findRequiredViewAsType(source, R.id.month_cost, "field 'mMonthCost'", TextView.class);
    target.mMonthPeriod = Utils.findRequiredViewAsType(source, R.id.month_cost_period, "field 'mMonthPeriod'", TextView.class);

    paymentCodeView = Utils.findRequiredView(source, R.id.payment_code, "method 'onPaymentCodeClick'");
    // The debouncing listener ignores further clicks until its reset post runs, so a double tap
    // starts one purchase or dialog.
    paymentCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaymentCodeClick();
      }
    });

    yearPaymentView = Utils.findRequiredView(source, R.id.year_payment, "method 'onYearClick'");
    yearPaymentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYearClick();
      }
    });

    monthPaymentView = Utils.findRequiredView(source, R.id.month_payment, "method 'onMonthClick'");
    monthPaymentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The target is cleared before the fields, so the binding holds no fragment reference
    // afterwards.
    this.target = null;

    target.mTrialText = null;
    target.mDayText = null;
    target.mExpiredText = null;
    target.mLeftDayText = null;

    target.mYearTitle = null;
    target.mYearSubTitle = null;
    target.mYearCost = null;
    target.mYearPeriod = null;

    target.mMonthTitle = null;
    target.mMonthSubTitle = null;
    target.mMonthCost = null;
    target.mMonthPeriod = null;

    // Listeners are removed so that the views no longer keep the fragment reachable through the
    // anonymous classes.
    paymentCodeView.setOnClickListener(null);
    paymentCodeView = null;
    yearPaymentView.setOnClickListener(null);
    yearPaymentView = null;
    monthPaymentView.setOnClickListener(null);
    monthPaymentView = null;
  }
}
