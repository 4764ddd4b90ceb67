/*
 * Wraps a Play Billing client for one Activity. The constructor builds the client with itself as
 * the purchase listener and connects at once. A successful setup starts a purchase refresh and two
 * product-detail queries, then calls the listener's onBillingReady. Purchase results from queries
 * and from the purchase flow all go through handlePurchases, which keeps only purchases of the two
 * hard-coded in-app ids whose signature checks out, and passes them to
 * PurchaseListener.onPurchasesReceived. Product details are cached in two lists that
 * findSkuDetails reads, and consume results go back to the listener. disconnect ends the
 * connection and nulls the client, after which the query, launch and consume methods return early
 * or complete their callbacks empty.
 */
package billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Replaced as a whole by handleSubsDetails, but only when that query returns OK.
     */
    private final List<ProductDetails> subscriptionDetails = new ArrayList<>();
    /**
     * Cached in-app product details, searched by findSkuDetails. Empty until the first OK details
     * query returns, and replaced as a whole on each later OK result.
     */
    private final List<ProductDetails> inAppDetails = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private BillingClient billingClient;
    private PurchaseListener listener;
    /**
     * Response code of the last setup attempt. It stays -1 until onBillingSetupFinished first
     * runs, and callers compare it with OK.
     */
    private int lastResultCode = -1;
    /**
     * Activity used to launch the purchase flow and to show in-app messages; disconnect sets it to
     * null.
     */
    private Activity activity;

    public BillingManager(Activity activity, PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;

        // Registering this object as the listener sends every purchase-flow result to
        // onPurchasesUpdated.
        billingClient = BillingClient
                .newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases().build();
        // The connection completes asynchronously. activity and listener are assigned above so
        // they are already set when the setup callback fires.
        startConnection();
    }

    private void startConnection() {
        // After disconnect the client is null, so no connection is attempted.
        if (billingClient == null) return;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Only a successful setup loads data and signals readiness. On failure nothing is
                // queried, the listener is not called, and only lastResultCode changes.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    refreshPurchases();
                    // Null callbacks: the detail results only refresh the cached lists.
                    querySubsDetails(null);
                    queryInAppDetails(null);
                    if (listener != null) {
                        listener.onBillingReady();
                    }
                }
                // Set after the queries are started, so getResultCode reports OK only once a setup
                // has succeeded.
                lastResultCode = result.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Receives the unfiltered purchase list from a purchases query, or an empty list when the
     * client is gone.
     */
    public interface PurchasesCallback {

        void onResult(List<Purchase> results);
    }

    /**
     * Asks for owned in-app purchases. handleInAppPurchases filters the answer and reports it to
     * the listener before the callback runs.
     */
    private void queryInAppPurchases(final PurchasesCallback callback) {
        if (billingClient == null) {
            if (callback != null) {
                // The callback completes with an empty list so callers still proceed after
                // disconnect.
                callback.onResult(new ArrayList<>());
            }
            return;
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                (result, purchases) -> handleInAppPurchases(callback, result, purchases));
    }

    /**
     * Checks the purchase JSON against its signature with the embedded Base64 public key. If the
     * key cannot be decoded, Security throws IOException, which is printed here, and the purchase
     * counts as invalid.
     */
    private boolean isSignatureValid(String json, String signature) {
        try {
            return Security.verifyPurchase("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr6q8LMEF1gob7LxYsYCtwZL2mBhuJ4FzzqvgefFGWbaDeDTHF1C585XC2rEBCYMgIz3IUznX8OZF3AXqsy3U00ZbOX9PxWmOhKT8vn6cw5SHxqoqXCgWfrZXH9JjJt8+QzwSLvq3DAPSrz70bLXr+AT5dg8+vtQ7Q2LCfz4DT197/Pn6Of3CIC48ZrwWWhsf5RrQK9Hmu2pPmWUJHdQGfeNqEZB699KYz7EDXXTBXI4QnBsJNOpnqnXXIHZD+/Zh9WRasHjc+JX440ZnWBBX5HlFNpXIvaPcp8IzeJO5ndjkmRfhA6EncGZ7hC5U4qpgfL2DWgW6wEzGfahSsdXk5wIDAQAB", json, signature);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Common handler for query results and purchase-flow updates. It is synchronized so that
     * overlapping results are processed one at a time.
     */
    private synchronized void handlePurchases(int responseCode, List<Purchase> purchases) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                this.purchases.clear();
                ArrayList<Purchase> purchasesToData = new ArrayList<>();
                // The inner loop runs once per product id, so a purchase listing both in-app ids
                // is added twice to the reported list.
                for (Purchase purchase : purchases) {
                    for (String sku : purchase.getProducts()) {
                        switch (sku) {
                            case "com.veltedex.bluelightfilter.nightmode.inapp.month":
                            case "com.veltedex.bluelightfilter.nightmode.inapp.year":
                                if (isPurchaseValid(purchase)) {
                                    purchasesToData.add(purchase);
                                }
                                break;
                        }
                    }
                }
                // The listener is called even with an empty list, when nothing matched or passed
                // validation.
                if (this.listener != null) {
                    this.listener.onPurchasesReceived(purchasesToData);
                }
                break;
            // Cancel and all other codes are only logged, and the listener is not told.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;
            default:
                Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
        }
    }

    /**
     * These ids must match the ones in handlePurchases and consumeIfInApp, or the queried products
     * are not recognised later.
     */
    private List<QueryProductDetailsParams.Product> createInAppProductList() {
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("com.veltedex.bluelightfilter.nightmode.inapp.month")
                .setProductType("inapp")
                .build());
        skuList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("com.veltedex.bluelightfilter.nightmode.inapp.year")
                .setProductType("inapp")
                .build());
        return skuList;
    }

    /**
     * The result depends only on the signature check. The purchase state is logged but does not
     * change what is returned.
     */
    private boolean isPurchaseValid(Purchase purchase) {

        if (!isSignatureValid(purchase.getOriginalJson(), purchase.getSignature())) {
            return false;
        }
        int purchaseState = purchase.getPurchaseState();
        Log.w("BillingManager", "isPurchaseValid code " + purchaseState);
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.w("BillingManager", "PURCHASED");
        }
        return true;
    }

    /**
     * Matches the argument order of the consume callback and forwards the token first, so the
     * listener can pair the result with its purchase.
     */
    private void notifyConsumeResult(BillingResult billingResult, String purchaseToken) {
        if (listener != null) {
            listener.onConsumeResult(purchaseToken, billingResult);
        }
    }

    /**
     * On a non-OK result the previous cache is kept. The callback runs in both cases, so a caller
     * waiting on it can continue.
     */
    private void handleInAppDetails(DoneCallback callback, BillingResult result, List details) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            inAppDetails.clear();
            if (details != null) {
                inAppDetails.addAll(details);
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * On a non-OK code the method returns before the callback, so the caller's PurchasesCallback
     * is not invoked in that case.
     */
    private void handleInAppPurchases(PurchasesCallback callback, BillingResult result, List purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("BillingManager", "Billing client was null or result code (" + result.getResponseCode()
                    + ") was bad - quitting");
            return;
        }

        // The code is OK here, so handlePurchases always takes its filtering branch.
        handlePurchases(result.getResponseCode(), purchases);
        if (callback != null) {
            // The callback receives the unfiltered list, not the validated subset that was sent to
            // the listener.
            callback.onResult(purchases);
        }
    }

    /**
     * Same rules as handleInAppDetails, applied to the subscription cache.
     */
    private void handleSubsDetails(DoneCallback callback, BillingResult result, List details) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            subscriptionDetails.clear();
            if (details != null) {
                subscriptionDetails.addAll(details);
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Subscription purchases pass through the same in-app id filter in handlePurchases, so only
     * those two ids can reach the listener from here too.
     */
    private void handleSubsPurchases(PurchasesCallback callback, BillingResult result, List purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("BillingManager", "Billing client was null or result code (" + result.getResponseCode()
                    + ") was bad - quitting");
            return;
        }

        handlePurchases(result.getResponseCode(), purchases);
        if (callback != null) {
            callback.onResult(purchases);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        handlePurchases(billingResult.getResponseCode(), purchases);
    }

    /**
     * Reloads details for the ids from createInAppProductList into inAppDetails, then runs the
     * callback. With no client, the callback runs at once instead.
     */
    public void queryInAppDetails(DoneCallback callback) {
        if (billingClient == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        QueryProductDetailsParams params = QueryProductDetailsParams
                .newBuilder()
                .setProductList(createInAppProductList())
                .build();
        billingClient.queryProductDetailsAsync(params, (result, details) -> handleInAppDetails(callback, result, details));
    }

    /**
     * Starts both purchase queries with no callbacks, so results reach only the listener, and only
     * for OK responses.
     */
    public void refreshPurchases() {
        queryInAppPurchases(null);
        querySubsPurchases(null);
    }

    /**
     * The query is built from emptyProductList, so no product id is requested.
     */
    public void querySubsDetails(DoneCallback callback) {
        if (billingClient == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams
                .newBuilder()
                .setProductList(emptyProductList())
                .build();

        billingClient.queryProductDetailsAsync(params, (result, details) -> handleSubsDetails(callback, result, details));
    }

    private List<QueryProductDetailsParams.Product> emptyProductList() {
        return new ArrayList<>();
    }

    public void querySubsPurchases(PurchasesCallback callback) {
        if (billingClient == null) {
            if (callback != null) {
                callback.onResult(new ArrayList<>());
            }
            return;
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                (result, purchases) -> handleSubsPurchases(callback, result, purchases));
    }

    @Override
    protected void finalize() throws Throwable {
        disconnect();
        super.finalize();
    }

    /**
     * Returns silently when the client or any required argument is null. When offerToken is
     * given it is set on the product's params.
     */
    public void launchBillingFlow(ProductDetails skuDetails, String offerToken, String accountId, String profileId) {
        if (billingClient == null || skuDetails == null || accountId == null || profileId == null) {
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        if (offerToken != null) {
            params.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .setOfferToken(offerToken)
                    .build());
        } else {
            params.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .build());
        }
        // The outcome of the purchase flow arrives later in onPurchasesUpdated; the immediate
        // response code is not used.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(params)
                .setObfuscatedAccountId(accountId)
                .setObfuscatedProfileId(profileId)
                .build())
                .getResponseCode();
    }

    /**
     * Consumes only the two in-app ids and ignores any other sku. sku must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    public void consumeIfInApp(String sku, String token, String orderId) {
        if (billingClient == null) {
            return;
        }

        if (token == null) {
            return;
        }
        switch (sku) {
            case "com.veltedex.bluelightfilter.nightmode.inapp.year":
            case "com.veltedex.bluelightfilter.nightmode.inapp.month":
                consumePurchase(token);
                break;
        }
    }

    /**
     * Success and failure alike are reported to the listener through notifyConsumeResult.
     */
    public void consumePurchase(String token) {
        if (billingClient == null) return;
        if (token == null) return;
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build();
        // The result and the token reach the listener's onConsumeResult through
        // notifyConsumeResult.
        billingClient.consumeAsync(params, this::notifyConsumeResult);
    }

    /**
     * Returns -1 before the first setup finishes, otherwise the last setup code.
     */
    public int getResultCode() {
        return lastResultCode;
    }

    /**
     * Searches only inAppDetails, with an exact match against details.getProductId(). Returns null when
     * details are not loaded yet or the id is absent.
     */
    public ProductDetails findSkuDetails(String sku) {
        // A null sku never matches, because equals(null) is false, so the method returns null.
        for (ProductDetails details : inAppDetails) {
            if (details.getProductId().equals(sku)) {
                return details;
            }
        }
        return null;
    }

    /**
     * onPurchasesReceived gets only in-app purchases whose signature checks out. onBillingReady
     * fires after each successful setup. onConsumeResult pairs a consume outcome with its purchase
     * token.
     */
    public interface PurchaseListener {

        void onPurchasesReceived(List<Purchase> purchases);

        void onBillingReady();

        void onConsumeResult(String purchaseToken, BillingResult billingResult);
    }

    /**
     * Signals that a details query has finished, whether or not it succeeded. It carries no data,
     * so callers read the cache afterwards.
     */
    public interface DoneCallback {

        void onComplete();
    }

    /**
     * Can be called more than once: later calls find the client null and only clear the fields.
     * Clearing the listener stops purchase and consume results from being forwarded to the
     * previous owner.
     */
    public void disconnect() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        activity = null;
        listener = null;
        billingClient = null;
    }

    public void showInAppMessages() {
        InAppMessageParams params = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(2)
                .build();
        // Needs a live client and activity. The result goes to onInAppMessageResult.
        billingClient.showInAppMessages(activity, params, BillingManager::onInAppMessageResult);
    }

    private static void onInAppMessageResult(InAppMessageResult result) {
        result.getResponseCode();
    }
}
