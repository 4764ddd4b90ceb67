/*
 * Splash routing: setState keeps the launch flags, then sends the attached view to exactly one
 * screen, checked in a fixed order.
 */
package app.presenter;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;

import navigation.SplashNavigator;

/**
 * Decides where the app starts: blocked PIN, onboarding, login, PIN entry or the main screen.
 */
public class SubscriptionPresenter extends BasePresenter<SplashNavigator> {

    private boolean showLockScreen;

    private int lockType;

    public SubscriptionPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /**
     * Stores how the app was launched, then opens exactly one next screen.
     */
    public void setState(boolean showLockScreen, int lockType) {
        // The flags are stored even when no view is attached, so isLockScreen and getLockType
        // answer either way.
        this.showLockScreen = showLockScreen;
        this.lockType = lockType;
        if (!isViewAttached()) {
            return;
        }
        ParentalControlPrefs prefs = syncManager.getPrefs();
        // Order matters: a PIN block beats onboarding, and onboarding beats login. A signed-in
        // user with PIN use enabled gets the PIN dialog instead of the main screen.
        if (syncManager.isPinBlocked()) {
            getView().openBlocked();
        } else if (!prefs.isIntroShown()) {
            getView().openOnboarding();
        } else if (!syncManager.isLoggedIn()) {
            getView().openLogin();
        } else if (prefs.isPincodeEnabled()) {
            getView().showPinDialog();
        } else {
            getView().openMain();
        }
    }

    /**
     * True when launched to lock the settings: the PIN dialog is then the settings one.
     */
    public boolean isLockScreen() {
        return showLockScreen;
    }

    public int getLockType() {
        return lockType;
    }
}
