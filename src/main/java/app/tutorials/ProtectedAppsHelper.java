package app.tutorials;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * Huawei protected apps step: done once the protect screen was opened (kept).
 */
public class ProtectedAppsHelper extends TutorialStepPresenter {

    public ProtectedAppsHelper(SyncManager repository) {
        super(repository);
    }

    static List<Intent> getProtectIntents(Context context) {
        if (WhitelistIntents.getProtectIntents() == null) {
            WhitelistIntents.loadWhitelistIntents(context);
        }
        return WhitelistIntents.getProtectIntents();
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return !getProtectIntents(context).isEmpty() && !prefs.isHuaweiAppProtectedEnabled();
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setHuaweiAppProtectedEnabled(completed);
    }

    /**
     * True when a screen opened.
     */
    public boolean openSettings() {
        final boolean opened = startFirst(getProtectIntents(context));
        if (opened) {
            setCompleted(true);
        }
        return opened;
    }

    @Override
    protected boolean isStepDone() {
        return prefs.isHuaweiAppProtectedEnabled();
    }
}
