package app.tutorials;

import android.content.Context;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * Meizu step: done once the Meizu power manager was opened (kept).
 */
public class MeizuAutorunHelper extends TutorialStepPresenter {

    public MeizuAutorunHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return WhitelistIntents.hasMeizuPowerManager(context) && !prefs.isTutorialMeizuAutorunShowing();
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setTutorialMeizuAutorunShowing(completed);
    }

    public void openSettings() {
        if (startFirst(WhitelistIntents.getMeizuIntents(context))) {
            setCompleted(true);
        }
    }

    @Override
    protected boolean isStepDone() {
        return prefs.isTutorialMeizuAutorunShowing();
    }
}
