package app.tutorials;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * Oppo step: done once the background or power usage screen was opened (kept).
 */
public class OppoEnergySaverHelper extends TutorialStepPresenter {

    public OppoEnergySaverHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return WhitelistIntents.hasOppoPowerUsage(context) && !prefs.isTutorialOppoEnergiSaverShowing();
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setTutorialOppoEnergiSaverShowing(completed);
    }

    /**
     * Throws when neither screen exists.
     */
    public void openSettings() {
        try {
            context.startActivity(WhitelistIntents.getOppoBgSettingIntents(context).get(0));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(WhitelistIntents.getOppoUsageIntents(context).get(0)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        setCompleted(true);
    }

    @Override
    protected boolean isStepDone() {
        return prefs.isTutorialOppoEnergiSaverShowing();
    }
}
