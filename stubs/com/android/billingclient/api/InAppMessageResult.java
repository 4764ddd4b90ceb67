// Stand-in for Google Play Billing's InAppMessageResult.
package com.android.billingclient.api;

/**
 * No purchase token, unlike the library.
 */
public final class InAppMessageResult {
    static final int NO_ACTION_NEEDED = 0;
    private final int responseCode;

    InAppMessageResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
