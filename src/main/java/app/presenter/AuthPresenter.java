/*
 * Answers the blocked-PIN screen from SyncManager. isBlocked also clears a block whose time has
 * passed. getRemainingMillis reads 0 when no valid block time is stored.
 */
package app.presenter;

import app.storage.SyncManager;

/**
 * The blocked-PIN screen: how long the block lasts and whether it is over.
 */
public class AuthPresenter extends BasePresenter<Object> {

    public AuthPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public boolean isBlocked() {
        return syncManager.isPinBlocked();
    }

    public long getRemainingMillis() {
        return syncManager.getPinBlockedRemaining();
    }
}
