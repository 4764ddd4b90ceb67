/*
 * Lets callers outside app.auth build a RegisterPresenter.
 */
package app.auth;

import app.storage.SyncManager;

public final class RegisterPresenterFactory {
    public static RegisterPresenter create(SyncManager syncManager) {
        return new RegisterPresenter(syncManager);
    }
}
