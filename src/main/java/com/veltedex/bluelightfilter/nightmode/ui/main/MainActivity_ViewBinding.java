/*
 * Wires MainActivity's layout to its fields and tab handlers: the constructor looks up the tab bar
 * and the four tab icons as required views of the given types, then gives each of the four tab
 * containers a debouncing click listener that calls the matching tab method. It keeps the target
 * and the four clickable views so unbind can reverse each step. unbind may run only once, since a
 * second call finds target null and throws.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private MainActivity target;

  private View viewTabHome;

  private View viewTabNotification;

  private View viewTabPayment;

  private View viewTabMore;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is absent or the view has
    // another type, so the layout must contain all five ids.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", LinearLayout.class);
    target.mTabHomeImg = Utils.findRequiredViewAsType(source, R.id.tab_home_img, "field 'mTabHomeImg'", ImageView.class);
    target.mTabPaymentImg = Utils.findRequiredViewAsType(source, R.id.tab_payment_img, "field 'mTabPaymentImg'", ImageView.class);
    target.mTabNotificationImg = Utils.findRequiredViewAsType(source, R.id.tab_notification_img, "field 'mTabNotificationImg'", ImageView.class);
    target.mTabMoreImg = Utils.findRequiredViewAsType(source, R.id.tab_more_img, "field 'mTabMoreImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_home, "method 'tabHomeClicked'");
    viewTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_payment, "method 'tabPaymentClicked'");
    viewTabPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabPaymentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_notification, "method 'tabNotificationClicked'");
    viewTabNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabNotificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_more, "method 'tabMoreClicked'");
    viewTabMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so a second unbind throws at the check above.
    this.target = null;

    target.mTab = null;
    target.mTabHomeImg = null;
    target.mTabPaymentImg = null;
    target.mTabNotificationImg = null;
    target.mTabMoreImg = null;

    // Detaching the listeners stops the views from calling into an activity whose bindings are
    // gone.
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabPayment.setOnClickListener(null);
    viewTabPayment = null;
    viewTabNotification.setOnClickListener(null);
    viewTabNotification = null;
    viewTabMore.setOnClickListener(null);
    viewTabMore = null;
  }
}
