/*
 * Feeds the payment screen the licence held in the local store and refreshes it from the server.
 * start pushes the stored profile and a new SessionState to the view. refreshAccount asks
 * SyncManager for the account, and SyncManager stores the answer. On success, onAccountRefreshed
 * re-reads the profile from the store and pushes it again. Every view call checks isViewAttached
 * first, so calls made while no view is attached do nothing.
 */
package app.payments;

import app.data.model.DeviceAccountInfo;
import app.data.model.PaymentProfileSnapshot;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import app.util.TimeFormatter;

import contract.PaymentView;

import session.SessionState;

/**
 * Licence status of the payment screen: read from the local store, refreshed from the server.
 */
public class PaymentHelper extends BasePresenter<PaymentView> {

    public PaymentHelper(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public void start() {
        if (!isViewAttached()) {
            return;
        }
        getView().onLicenseUpdated(getProfile());
        getView().onProductsUpdated(new SessionState());
    }

    public DeviceAccountInfo getAccountInfo() {
        return syncManager.getDeviceAccountInfo();
    }

    public PaymentProfileSnapshot getProfile() {
        return syncManager.getPaymentProfile();
    }

    /**
     * Counts the days until profile.paidTo, corrected by the server time offset kept in prefs.
     * profile must not be null, because its paidTo is read directly.
     */
    public long getDaysLeft(PaymentProfileSnapshot profile) {
        return TimeFormatter.daysUntilExpiry(profile.paidTo, syncManager.getPrefs().getServerTimeOffset());
    }

    /**
     * The server's answer is stored by SyncManager; a failure keeps the stored licence.
     */
    public void refreshAccount() {
        addDisposable(syncManager.refreshAccount().subscribe(
                envelope -> onAccountRefreshed(),
                Throwable::printStackTrace));
    }

    private void onAccountRefreshed() {
        if (!isViewAttached()) {
            return;
        }
        getView().onLicenseUpdated(getProfile());
    }
}
