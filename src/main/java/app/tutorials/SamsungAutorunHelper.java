package app.tutorials;

import android.content.Context;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * Samsung step: done once the Samsung battery screen was opened (kept).
 */
public class SamsungAutorunHelper extends TutorialStepPresenter {

    public SamsungAutorunHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return WhitelistIntents.hasSamsungBattery(context) && !prefs.isTutorialSamsungAutorunShowing();
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setTutorialSamsungAutorunShowing(completed);
    }

    /**
     * True when a screen opened.
     */
    public boolean openSettings() {
        final boolean opened = startFirst(WhitelistIntents.getSamsungIntents(context));
        if (opened) {
            setCompleted(true);
        }
        return opened;
    }

    @Override
    protected boolean isStepDone() {
        return prefs.isTutorialSamsungAutorunShowing();
    }
}
