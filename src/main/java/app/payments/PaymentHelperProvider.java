/*
 * Builds a PaymentHelper around the given SyncManager; every call returns a new instance.
 */
package app.payments;

import app.storage.SyncManager;

public final class PaymentHelperProvider {

    public static PaymentHelper create(SyncManager syncManager) {
        return new PaymentHelper(syncManager);
    }
}
