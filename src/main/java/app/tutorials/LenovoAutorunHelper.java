package app.tutorials;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * Lenovo step: opens the heartbeat, power manager or whitelist screen, in that order; done once
 * opened (kept).
 */
public class LenovoAutorunHelper extends TutorialStepPresenter {

    public LenovoAutorunHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return WhitelistIntents.hasAnyPowerSettings(context) && !prefs.isTutorialLenovoAutorunShowing();
    }

    public boolean isAutostartSupported() {
        return WhitelistIntents.hasLenovoWhitelist(context);
    }

    public boolean isHeartbeatSupported() {
        return WhitelistIntents.hasSprdHeartbeat(context);
    }

    public boolean isPowerManagerSupported() {
        return WhitelistIntents.hasLenovoPowerSetting(context);
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setTutorialLenovoAutorunShowing(completed);
    }

    public void openSettings() {
        final boolean opened;
        if (!isHeartbeatSupported() && isPowerManagerSupported()) {
            opened = startSettings(new Intent().setComponent(new ComponentName("com.lenovo.powersetting",
                    "com.lenovo.powersetting.apprestriction.appmanager.AppRestrictionActivity")));
        } else {
            // the heartbeat screen, else the Lenovo whitelist
            opened = startFirst(WhitelistIntents.getSprdIntents(context));
        }
        if (opened) {
            setCompleted(true);
        }
    }

    @Override
    protected boolean isStepDone() {
        return prefs.isTutorialLenovoAutorunShowing();
    }
}
