/*
 * Creates a PinPresenter from outside its package, since its constructor is package-private.
 */
package app.presenter;

import app.storage.SyncManager;

public final class PinPresenterFactory {

    public static PinPresenter create(SyncManager syncManager) {
        return new PinPresenter(syncManager);
    }
}
