// Stand-in for Google Play Billing's ProductDetails (one-time in-app product with its formatted price).
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String formattedPrice) {
        this.productId = productId;
        this.offer = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    /** getOneTimePurchaseOfferDetails() */
    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    /** getProductId() */
    public String b() {
        return productId;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        /** getFormattedPrice() */
        public String a() {
            return formattedPrice;
        }
    }
}
