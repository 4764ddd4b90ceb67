package app.auth;

import app.inject.PresenterFactory;

import app.storage.SyncManager;

public final class RegisterPresenterFactory implements PresenterFactory {
    public static RegisterPresenter create(SyncManager syncManager) {
        return new RegisterPresenter(syncManager);
    }
}
