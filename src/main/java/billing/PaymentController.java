/*
 * Static singleton that connects a PaymentView to a BillingManager and to server-side purchase
 * verification. Each attach replaces the billing manager, whose listener passes checked purchases
 * to handlePurchaseList. handlePurchaseList picks out the two in-app ids and verifies each token
 * through SyncManager.verifyPurchase on an IO thread, with results delivered on the main thread. A
 * successful verification, or server error code 32, consumes the in-app purchase, and the consume
 * result then reports success or error to the view. Repeat verifications of one token within ten
 * seconds are skipped, and in-flight subscriptions are held in a CompositeDisposable that
 * finishRequest clears once none are pending.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.veltedex.bluelightfilter.nightmode.App;
import com.veltedex.bluelightfilter.nightmode.R;

import app.storage.SyncManager;

import auth.model.ApiEnvelope;

import app.util.DeviceHelper;
import app.util.TimeFormatter;

import ui.PaymentView;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class PaymentController {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile PaymentController instance;
    /**
     * Holds in-flight verification subscriptions. clear disposes them but leaves the container
     * usable for later ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Verifications started but not yet finished. When this reaches zero, finishRequest clears the
     * container.
     */
    private final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * Start time of the last verification per purchase token, used to throttle repeats. Error
     * handling removes the entry in every case except code 32, so a retry can start at once.
     */
    private final Map<String, Long> lastVerifyTimes = new HashMap<>();
    private SyncManager logger;
    private PaymentView view;
    private BillingManager billingManager;

    /**
     * Instances come only from getInstance. attach sets the view and builds the first
     * BillingManager.
     */
    private PaymentController(PaymentView view) {
        logger = App.from(view).getAppComponent().repository();
        attach(view);
    }

    /**
     * Does nothing once the container is disposed; otherwise it counts the subscription as
     * pending.
     */
    private synchronized void addDisposable(Disposable disposable) {
        if (disposables.isDisposed()) {
            return;
        }
        pendingCount.getAndIncrement();
        disposables.add(disposable);
    }

    /**
     * The code comes from the "error_code" field of the HTTP error body. Any throwable that is not an
     * HttpException, or a body that fails to parse, leaves code null and falls back to the
     * network or generic message.
     */
    private void handleVerifyError(Throwable throwable, String purchaseToken, String sku, String orderId) {
        String code = null;
        try {
            HttpException normalized = (HttpException) throwable;
            String errorBody = normalized.response().errorBody().string();
            JSONObject obj = new JSONObject(errorBody);
            if (obj.has("error_code")) {
                code = obj.get("error_code").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int errorResId;
        // Code 32 takes the success path: the purchase is consumed as if verification had
        // succeeded, and the throttle entry is kept.
        if (code != null && code.equals("32")) {
            handleVerifySuccess(purchaseToken, sku, orderId);
        } else {
            // Removing the throttle entry lets the same token be verified again immediately.
            lastVerifyTimes.remove(purchaseToken);
            //noinspection IfCanBeSwitch
            if (DeviceHelper.isNetworkError(throwable)) {
                errorResId = R.string.alert_no_connection;
            } else if (code != null && code.equals("34")) {
                // The -1 marker makes code 34 report success to the view instead of showing an
                // error message.
                errorResId = -1;
            } else if (code != null && code.equals("12")) {
                errorResId = R.string.alert_device_is_not_associated_with_account;
            } else if (code != null && code.equals("14")) {
                errorResId = R.string.alert_device_linking_error;
            } else if (code != null && code.equals("27")) {
                errorResId = R.string.account_payment_period_expired;
            } else if (code != null && code.equals("25")) {
                errorResId = R.string.payment_scretch_code_incorrect;
            } else if (code != null && code.equals("24")) {
                errorResId = R.string.payment_method_not_available;
            } else {
                errorResId = R.string.payment_in_app_code_error;
            }
            if (view != null) {
                view.showProgress(false);
                if (errorResId == -1) {
                    view.onPurchaseSuccess();
                } else {
                    view.onPurchaseError(errorResId);
                }
            }
        }
        // Logged for every error, including code 32.
        logger.logEvent("bil_ctr | ver_pay | e = " + TimeFormatter.describeError(throwable));
    }

    /**
     * Does not report success to the view; that happens only when the consume result reaches
     * onConsumeResult. For ids that are not consumed, the view just stops showing progress.
     */
    private synchronized void handleVerifySuccess(String purchaseToken, String sku, String orderId) {
        if (billingManager != null) {
            billingManager.consumeIfInApp(sku, purchaseToken, orderId);
        }
        logger.logEvent("bil_ctr | ver_pay | suc = " + sku);
        if (view != null) {
            view.showProgress(false);
        }
    }

    /**
     * The first call creates the instance with this view. Later calls rebind it through attach,
     * which also builds a new BillingManager.
     */
    public static PaymentController getInstance(PaymentView view) {
        PaymentController localInstance = instance;
        if (localInstance == null) {
            synchronized (PaymentController.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PaymentController(view);
                }
            }
        } else {
            localInstance.attach(view);
        }
        return localInstance;
    }

    public void setLoading(boolean isLoading) {
    }

    /**
     * Both outcome handlers end with finishRequest, so pendingCount drops once for each completed
     * verification.
     */
    private void onVerifySuccess(String purchaseToken, String sku, String orderId, ApiEnvelope response)
            throws Exception {
        handleVerifySuccess(purchaseToken, sku, orderId);
        finishRequest();
    }

    private void onVerifyError(String purchaseToken, String sku, String orderId, Throwable throwable)
            throws Exception {
        handleVerifyError(throwable, purchaseToken, sku, orderId);
        finishRequest();
    }

    /**
     * Clears every subscription when the last pending one finishes, or when more than 512 are
     * held. Example: with two running, the first finish leaves pending at 1 and keeps both; the
     * second brings it to 0 and clears them.
     */
    private synchronized void finishRequest() {
        int pending = pendingCount.decrementAndGet();
        int composite = disposables.isDisposed() ? 0 : disposables.size();
        if ((pending == 0 || composite > 512) && !disposables.isDisposed()) {
            pendingCount.set(0);
            disposables.clear();
        }
    }

    /**
     * A token started less than 10,000 ms ago is ignored. Example: last start at 5,000 and now
     * 12,000 gives 7,000, so the call is skipped and the old timestamp is kept.
     */
    private synchronized void verifyInAppPurchase(String purchaseToken, String sku, String orderId) {
        long currentTime = System.currentTimeMillis();
        if (lastVerifyTimes.get(purchaseToken) != null) {
            long lastTime = lastVerifyTimes.get(purchaseToken);
            if ((currentTime - lastTime) < 10000) {
                logger.logEvent("bil_ctr | ver_inapp_ign = " + (currentTime - lastTime));
                return;
            }
        }
        // Recorded before the request is made, so duplicate calls arriving during it are
        // throttled.
        lastVerifyTimes.put(purchaseToken, currentTime);

        logger.logEvent("bil_ctr | ver_inapp_pay = " + sku);
        if (view != null) {
            view.showProgress(true);
        }
        // The request runs on the IO scheduler, and both outcomes are handled on the main thread,
        // where the view is updated.
        addDisposable(logger.verifyPurchase(purchaseToken, sku)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> onVerifySuccess(purchaseToken, sku, orderId, response),
                        (throwable) -> onVerifyError(purchaseToken, sku, orderId, throwable)));
    }

    /**
     * skuDetails must not be null: it is dereferenced for the log before BillingManager's own null
     * check.
     */
    public void launchPurchase(ProductDetails skuDetails, String offerToken, String accountId, String profileId) {
        if (billingManager == null) {
            return;
        }
        logger.logEvent("bil_ctr | buy = " + skuDetails.getProductId() + " | acc = " + accountId + " | dev = " + profileId);
        billingManager.launchBillingFlow(skuDetails, offerToken, accountId, profileId);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        //noinspection ConstantConditions
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * Returns null when there is no billing manager or the id is not among the cached in-app
     * details.
     */
    public ProductDetails getSkuDetails(String sku) {
        if (billingManager == null) {
            return null;
        }
        return billingManager.findSkuDetails(sku);
    }

    /**
     * Refreshes only after a successful setup. The setup path queries purchases by itself when it
     * succeeds.
     */
    public void refreshIfNotLoaded() {
        if (billingManager != null && billingManager.getResultCode() == BillingClient.BillingResponseCode.OK) {
            billingManager.refreshPurchases();
        }
    }

    /**
     * Only the currently attached view can unbind. A call from an earlier view is ignored, so a
     * view attached since then keeps its manager.
     */
    public void unbind(PaymentView view) {
        if (this.view == view) {
            if (billingManager != null) {
                billingManager.disconnect();
                billingManager = null;
            }
            this.view = null;
            billingManager = null;
        }
    }

    /**
     * Passes BillingManager callbacks back to this controller. Its synchronized methods lock this
     * listener instance, not the controller.
     */
    private class PurchaseListenerImpl implements BillingManager.PurchaseListener {

        @Override
        public synchronized void onPurchasesReceived(List<Purchase> purchases) {
            handlePurchaseList(purchases);
        }

        @Override
        public synchronized void onConsumeResult(String purchaseToken, BillingResult billingResult) {
            //noinspection ConstantConditions
            if (view == null) {
                return;
            }
            // This is the only place the view hears of a successful in-app purchase, after the
            // consume call finishes.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                view.onPurchaseSuccess();
            } else {
                view.onPurchaseError(R.string.payment_in_app_code_error);
            }
        }

        @Override
        public synchronized void onBillingReady() {

        }
    }

    /**
     * Replaces any existing BillingManager, disconnecting the old one first so its callbacks stop
     * reaching this controller. The new manager connects and queries purchases straight away.
     */
    public void attach(PaymentView view) {
        this.view = view;
        logger = App.from(view).getAppComponent().repository();
        if (billingManager != null) {
            billingManager.disconnect();
            billingManager = null;
        }
        billingManager = new BillingManager(view, new PurchaseListenerImpl());
    }

    public void showInAppMessages() {
        if (billingManager == null) {
            return;
        }
        billingManager.showInAppMessages();
    }

    /**
     * With no manager, the callback runs immediately so callers waiting on it can continue.
     */
    public void loadInAppDetails(BillingManager.DoneCallback doneCallback) {
        if (billingManager == null) {
            if (doneCallback != null) {
                doneCallback.onComplete();
            }
            return;
        }
        billingManager.queryInAppDetails(doneCallback);
    }

    /**
     * Keeps at most one purchase per in-app id, and the last one in the list wins. Example: two
     * purchases of the same id lead to one verification, for the later purchase.
     */
    public synchronized void handlePurchaseList(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            return;
        }
        Map<String, Purchase> skuToPurchase = new HashMap<>();
        Map<String, Boolean> skuResponseResults = new HashMap<>();
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase == null) {
                continue;
            }
            List<String> purchasedSkus = purchase.getProducts();
            for (String sku : purchasedSkus) {
                switch (sku) {
                    //InApp
                    case "com.veltedex.bluelightfilter.nightmode.inapp.month":
                    case "com.veltedex.bluelightfilter.nightmode.inapp.year":
                        skuToPurchase.put(sku, purchase);
                        break;
                    default:
                        break;
                }
            }
        }
        for (Map.Entry<String, Purchase> e : skuToPurchase.entrySet()) {
            String sku = e.getKey();
            Purchase purchase = e.getValue();
            String token = purchase.getPurchaseToken();
            // Each id is verified separately. A purchase listing both ids calls this twice with
            // the same token, and the second call falls inside the 10-second throttle and is
            // skipped.
            verifyInAppPurchase(token, sku, purchase.getOrderId());
        }
    }
}
