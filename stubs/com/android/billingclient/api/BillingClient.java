// Stand-in for Google Play Billing's BillingClient: no store here, so it answers unpaid (no products, no purchase is ever made).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** The store's catalogue of in-app products (id to formatted price); only a test's own call adds one. */
    private static final Map<String, String> CATALOGUE = new LinkedHashMap<>();
    /** Purchases owned by this device; only a test's own call adds one. */
    private static final List<Purchase> OWNED = new ArrayList<>();
    /** The app files the products and purchases belong to; another files directory (a fresh install) starts with none. */
    private static File install;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;
    private boolean ended;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        forInstall(context);
        return new Builder();
    }

    private static void forInstall(Context context) {
        synchronized (OWNED) {
            if (!context.getFilesDir().equals(install)) {
                install = context.getFilesDir();
                CATALOGUE.clear();
                OWNED.clear();
            }
        }
    }

    /** Test hook: the store sells this in-app product from now on. */
    public static void addProduct(Context context, String productId, String formattedPrice) {
        forInstall(context);
        CATALOGUE.put(productId, formattedPrice);
    }

    /** Test hook: the device owns this purchase from now on (until it is consumed). */
    public static void addPurchase(Context context, Purchase purchase) {
        forInstall(context);
        synchronized (OWNED) {
            OWNED.add(purchase);
        }
    }

    /** Answers on the main looper, in call order, unless the connection has ended by then. */
    private void post(Runnable answer) {
        handler.post(() -> {
            if (!ended) answer.run();
        });
    }

    private static BillingResult result(int code) {
        return new BillingResult(code);
    }

    /**
     * Always reports OK and never calls onBillingServiceDisconnected, unlike the library, whose
     * setup depends on the Play Store service.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        post(() -> {
            List<Purchase> found = new ArrayList<>();
            synchronized (OWNED) {
                if ("inapp".equals(params.productType)) found.addAll(OWNED);
            }
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.productList) {
                String price = CATALOGUE.get(product.productId);
                if (price != null && "inapp".equals(product.productType)) {
                    found.add(new ProductDetails(product.productId, price));
                }
            }
            responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
        });
    }

    /** There is no store to pay in: the flow ends at once without a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.BILLING_UNAVAILABLE), null));
        // The library returns OK when its purchase screen opens; here the result is always
        // BILLING_UNAVAILABLE.
        return result(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        post(() -> {
            boolean owned = false;
            synchronized (OWNED) {
                for (int i = 0; i < OWNED.size() && !owned; i++) {
                    if (OWNED.get(i).getPurchaseToken().equals(params.purchaseToken)) {
                        OWNED.remove(i);
                        owned = true;
                    }
                }
            }
            responseListener.onConsumeResponse(
                    result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
        });
    }

    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener responseListener) {
        // Always answers NO_ACTION_NEEDED and shows nothing, whereas the library may display a
        // Play message.
        post(() -> responseListener.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.NO_ACTION_NEEDED)));
        return result(BillingResponseCode.OK);
    }

    public boolean isReady() {
        return ready && !ended;
    }

    public void endConnection() {
        ended = true;
        ready = false;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike the library's builder, this one checks neither that a listener was set nor that
         * pending purchases were enabled, and enablePendingPurchases does nothing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
