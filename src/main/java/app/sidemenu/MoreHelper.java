/*
 * Side-menu PIN switches over prefs. Enabled is a stored flag, locked means a non-empty PIN is
 * stored, and the setters change the two independently.
 */
package app.sidemenu;

import android.text.TextUtils;

import app.config.ParentalControlPrefs;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import d3.MoreView;

/**
 * PIN state of the side menu: enabled by the user, locked while a PIN is stored.
 */
public class MoreHelper extends BasePresenter<MoreView> {

    public MoreHelper(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    private ParentalControlPrefs prefs() {
        return syncManager.getPrefs();
    }

    public boolean isPinEnabled() {
        return prefs().isPincodeEnabled();
    }

    public boolean isPinLocked() {
        return !TextUtils.isEmpty(prefs().getPincode());
    }

    /**
     * Off until a PIN is set again; a running entry block is lifted.
     */
    public void resetPinState() {
        // The stored PIN is kept; only the enabled flag and any entry block are reset.
        prefs().setPincodeEnabled(false);
        prefs().setPincodeBlocked(false);
        prefs().setPincodeBlockedTime(null);
    }

    public void setPinLocked(boolean locked) {
        // Unlocking deletes the stored PIN; locking writes nothing here.
        if (!locked) {
            prefs().setPincode(null);
        }
    }
}
