/*
 * Shows the license state and the year and month one-time purchase offers, and starts a purchase
 * when one is tapped. The host MainActivity serves as the ControllerProvider for billing. Once
 * in-app details load, a delayed reload fills in the prices. Setup runs in onViewCreated: bind
 * views, attach and start the presenter, log the screen once, register the account receiver, then
 * load billing. releaseResources undoes this in onDestroyView before the views are unbound.
 * Products without store details go to PaymentCardFragment, and the code button opens
 * PaymentCodeFragment.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.billingclient.api.ProductDetails;
import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import app.data.model.DeviceAccountInfo;
import app.data.model.PaymentProfileSnapshot;

import app.util.TimeFormatter;

import billing.ControllerProvider;
import billing.PaymentController;

import base.BaseFragment;

import contract.PaymentView;

import session.SessionState;

import app.payments.PaymentHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class PaymentFragment extends BaseFragment implements PaymentView {

  /**
   * Bound to the main looper so delayed reloads run on the UI thread; releaseResources clears
   * every pending post.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Kept per fragment instance, so the screen event is sent once even when the view is recreated.
   */
  private boolean analyticsSent = false;

  @BindView(R.id.trial_text)
  TextView mTrialText;
  @BindView(R.id.day_text)
  TextView mDayText;
  @BindView(R.id.expired_text)
  TextView mExpiredText;
  @BindView(R.id.left_day_text)
  TextView mLeftDayText;

  @BindView(R.id.year_title)
  TextView mYearTitle;
  @BindView(R.id.year_subtitle)
  TextView mYearSubTitle;
  @BindView(R.id.year_cost)
  TextView mYearCost;
  @BindView(R.id.year_cost_period)
  TextView mYearPeriod;

  @BindView(R.id.month_title)
  TextView mMonthTitle;
  @BindView(R.id.month_subtitle)
  TextView mMonthSubTitle;
  @BindView(R.id.month_cost)
  TextView mMonthCost;
  @BindView(R.id.month_cost_period)
  TextView mMonthPeriod;

  /**
   * Filled in onCreate through getComponent().inject, or through PaymentFragmentInjector.
   */
  @Inject
  PaymentHelper presenter;

  private BroadcastReceiver receiver;
  /**
   * The host activity seen as a provider; set in onViewCreated and nulled in releaseResources,
   * which turns refreshPrices into a no-op.
   */
  private ControllerProvider billing;
  private Unbinder unbinder;

  /**
   * Clears the loading state and then redraws the license status and prices from the current
   * controller.
   */
  private void reloadPayments() {
    setLoading(false);
    refreshPrices();
  }

  /**
   * Posts reloadPayments 100 ms later on the main handler; a destroyed view drops the post through
   * removeCallbacksAndMessages.
   */
  private void markReadyAndReload(final AtomicBoolean ready) {
    ready.set(true);
    if (ready.get()) {
      handler.postDelayed(this::reloadPayments, 100);
    }
  }

  /**
   * Stores the flag in the arguments under "is_side_menu"; the no-argument overload passes false.
   */
  public static PaymentFragment newInstance(boolean isSideMenu) {
    Bundle args = new Bundle();
    args.putBoolean("is_side_menu", isSideMenu);

    PaymentFragment fragment = new PaymentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static PaymentFragment newInstance() {
    return newInstance(false);
  }

  /**
   * Returns without launching anything when the profile or the device is missing; without store
   * details for idProduct the product is paid by card instead. Any exception is only printed.
   */
  private void purchaseProduct(String idProduct) {
    try {
      DeviceAccountInfo device = presenter.getAccountInfo();
      PaymentProfileSnapshot profile = presenter.getProfile();

      if (profile == null) {
        return;
      }

      if (device == null) {
        return;
      }

      // Both ids are passed to launchPurchase as text, after the product details and a null second
      // argument.
      String accountId = String.valueOf(profile.id);
      String deviceId = String.valueOf(device.id);

      ProductDetails productDetails = billing.getController().getSkuDetails(idProduct);

      if (productDetails == null) {
        BaseFragment fragment = PaymentCardFragment.newInstance(idProduct);
        fragment.setListener(this.navigator);
        fragment.show(this.getFragmentManager());
        return;
      }

      billing.getController().launchPurchase(productDetails, null, accountId, deviceId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.payment, container, false);
  }

  @Override
  public String getScreenName() {
    return getClass().getSimpleName();
  }

  @Override
  public void onDestroyView() {
    // Runs before unbind so that pending reloads and the receiver are gone before the view fields
    // are nulled.
    releaseResources();
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Asks the presenter for fresh account data every time the screen returns to the foreground.
    this.presenter.refreshAccount();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding comes first because presenter callbacks and refreshPrices write into these views.
    unbinder = ButterKnife.bind(this, view);

    // Requires the host to be MainActivity; any other activity throws ClassCastException here.
    this.billing = (MainActivity) getActivity();
    this.presenter.attachView(this);
    this.presenter.start();
    this.logScreen();

    this.registerAccountReceiver();
    this.observeBilling();
  }

  @Override
  public int getContainerId() {
    return R.id.container;
  }

  /**
   * The product id must match the one read in refreshPrices, or the button and the shown price
   * refer to different products.
   */
  @OnClick(R.id.year_payment)
  void onYearClick() {
    this.presenter.logEvent("payment_year_pay");
    this.purchaseProduct("com.veltedex.bluelightfilter.nightmode.inapp.year");
  }

  @OnClick(R.id.month_payment)
  void onMonthClick() {
    this.presenter.logEvent("payment_month_pay");
    this.purchaseProduct("com.veltedex.bluelightfilter.nightmode.inapp.month");
  }

  @OnClick(R.id.payment_code)
  void onPaymentCodeClick() {
    // Opens nothing until the fragment is ready and both a fragment manager and a navigator exist.
    if (!this.isReady() || this.getFragmentManager() == null || this.navigator == null) {
      return;
    }

    this.presenter.logEvent("payment_pay_code");
    BaseFragment fragment = PaymentCodeFragment.newInstance();
    fragment.setListener(this.navigator);
    fragment.show(this.getFragmentManager());
  }

  private void createReceiver() {
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        try {
          // A null action becomes "", because switching on a null String throws
          // NullPointerException.
          String action = intent.getAction() != null ? intent.getAction() : "";
          switch (action) {
            // Both actions lead to the same account refresh.
            case "refresh_account":
            case "payment_complete":
              presenter.refreshAccount();
              break;
            default:
              // Nothing to do.
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
  }

  private void registerAccountReceiver() {
    try {
      // Dropping any earlier receiver first keeps a repeated call from leaving two registrations
      // alive.
      unregisterAccountReceiver();
      this.createReceiver();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("refresh_account");
      intentFilter.addAction("payment_complete");

      if (this.receiver != null) {
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          getContext().registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
          getContext().registerReceiver(this.receiver, intentFilter);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void logScreen() {
    // The guard makes the "payments" event fire at most once per instance.
    if (this.analyticsSent) {
      return;
    }

    this.analyticsSent = true;
    this.presenter.logEvent("payments");
  }

  @Override
  public void onLicenseUpdated(final PaymentProfileSnapshot profile) {
    this.refreshPrices();
  }

  @Override
  public void onProductsUpdated(final SessionState data) {
    this.refreshPrices();
  }

  private void unregisterAccountReceiver() {
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
    // and getContext() is null after detaching. The catch absorbs both, since the field keeps the
    // old receiver.
    try {
      if (this.receiver != null) {
        getContext().unregisterReceiver(this.receiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void observeBilling() {
    if (this.billing == null) {
      return;
    }

    if (this.billing.getController() == null) {
      return;
    }

    // The flag is created fresh for each load and handed only to this load's callback.
    final AtomicBoolean ready = new AtomicBoolean(false);
    // The details load asynchronously; the callback schedules the delayed price reload.
    this.billing.getController().loadInAppDetails(() -> this.markReadyAndReload(ready));
    this.billing.getController().showInAppMessages();
  }

  /**
   * Called from onDestroyView. The order is: detach the presenter, cancel pending reloads, and drop billing
   * so refreshPrices turns into a no-op. The receiver is unregistered last.
   */
  private void releaseResources() {
    if (this.presenter != null) {
      this.presenter.detach();
    }

    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
    }

    this.billing = null;
    this.unregisterAccountReceiver();
  }

  /**
   * An expired (debt) profile shows only the expired text. Otherwise it shows the trial or license
   * label, the day count and the days-left text. Example: isTrial true with isDebt false shows the
   * trial label and the days, and hides the expired text.
   */
  public void showLicenseStatus(PaymentProfileSnapshot profile) {
    if (profile == null) {
      return;
    }

    boolean isExpired = profile.isDebt();
    boolean isTrial = profile.isTrial();
    long dayLeft = this.presenter.getDaysLeft(profile);

    mTrialText.setText(isTrial ? R.string.payment_trial : R.string.payment_license);
    mTrialText.setVisibility(!isExpired ? View.VISIBLE : View.GONE);

    mDayText.setText(String.valueOf(dayLeft));
    mDayText.setVisibility(!isExpired ? View.VISIBLE : View.GONE);

    mLeftDayText.setText(
        TimeFormatter.formatDayLeftText(this.getContext(), dayLeft).replace("\n", " ")
    );
    mLeftDayText.setVisibility(!isExpired ? View.VISIBLE : View.GONE);

    mExpiredText.setText(isTrial ? R.string.payment_trial_expired : R.string.payment_license_expired);
    mExpiredText.setVisibility(isExpired ? View.VISIBLE : View.GONE);
  }

  public void refreshPrices() {
    try {
      // Each guard returns before any view is touched, so a missing profile, provider or
      // controller leaves the old texts as they are.
      PaymentProfileSnapshot profile = this.presenter.getProfile();

      if (profile == null) {
        return;
      }

      if (this.billing == null) {
        return;
      }

      PaymentController controller = this.billing.getController();
      if (controller == null) {
        return;
      }

      // The license status is drawn before the price lookups, so it updates even if those throw.
      this.showLicenseStatus(profile);

      ProductDetails yearDetails = controller.getSkuDetails("com.veltedex.bluelightfilter.nightmode.inapp.year");
      ProductDetails monthDetails = controller.getSkuDetails("com.veltedex.bluelightfilter.nightmode.inapp.month");

      ProductDetails.OneTimePurchaseOfferDetails yearOffer;
      ProductDetails.OneTimePurchaseOfferDetails monthOffer;

      // A product without details, or without a one-time offer, leads to the fallback price below.
      yearOffer = yearDetails != null ? yearDetails.getOneTimePurchaseOfferDetails() : null;
      monthOffer = monthDetails != null ? monthDetails.getOneTimePurchaseOfferDetails() : null;

      // Fallback prices when the store details are not loaded yet
      String yearPrice = yearOffer != null ? yearOffer.getFormattedPrice() : "$12";
      String monthPrice = monthOffer != null ? monthOffer.getFormattedPrice() : "$2";
      // Example: if the plural resolves to "year", yearLabel is " 1 year", the subtitle "* 1 year "
      // and the period " / 1 year".
      String yearLabel = " 1 " + this.getResources().getQuantityString(R.plurals.years, 1);
      String monthLabel = " 1 " + this.getResources().getQuantityString(R.plurals.months, 1);

      // The title format takes the label, for example " 1 year", as its only argument.
      this.mYearTitle.setText(String.format(getString(R.string.text_payment_title), yearLabel));
      this.mYearSubTitle.setText("*" + yearLabel + " ");
      this.mYearCost.setText(yearPrice);
      this.mYearPeriod.setText(" /" + yearLabel);

      this.mMonthTitle.setText(String.format(getString(R.string.text_payment_title), monthLabel));
      this.mMonthSubTitle.setText("*" + monthLabel + " ");
      this.mMonthCost.setText(monthPrice);
      this.mMonthPeriod.setText(" /" + monthLabel);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
