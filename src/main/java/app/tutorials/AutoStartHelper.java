package app.tutorials;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * Autostart step: opens the device's autostart manager. No system call tells whether the app may
 * start by itself, so the step counts as done once the user came back from that screen (kept).
 */
public class AutoStartHelper extends TutorialStepPresenter {

    private boolean settingsOpened;

    public AutoStartHelper(SyncManager repository) {
        super(repository);
    }

    static List<Intent> getAutostartIntents(Context context) {
        if (WhitelistIntents.getWhitelistIntents() == null) {
            WhitelistIntents.loadWhitelistIntents(context);
        }
        return WhitelistIntents.getWhitelistIntents();
    }

    /**
     * ZTE and Lenovo managers have steps of their own.
     */
    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return !getAutostartIntents(context).isEmpty() && !prefs.isXiaomiAutoStartEnabled()
                && !WhitelistIntents.hasZtePowerSave(context) && !WhitelistIntents.hasAnyPowerSettings(context);
    }

    public boolean isPermissionGranted() {
        return prefs.isXiaomiAutoStartEnabled();
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setXiaomiAutoStartEnabled(completed);
    }

    public void openSettings() {
        settingsOpened = startFirst(getAutostartIntents(context));
    }

    @Override
    public void proceed() {
        if (settingsOpened) {
            setCompleted(true);
        }
        super.proceed();
    }

    @Override
    protected boolean isStepDone() {
        return isPermissionGranted();
    }
}
