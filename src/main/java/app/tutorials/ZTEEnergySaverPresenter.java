/*
 * Tutorial step that opens the first ZTE screen among the autostart intents and stores the step as
 * done in the prefs flag that isDue, setCompleted and isStepDone all read or write.
 */
package app.tutorials;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * ZTE step: opens the ZTE power saver or autorun screen; done once opened (kept).
 */
public class ZTEEnergySaverPresenter extends TutorialStepPresenter {

    public ZTEEnergySaverPresenter(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return WhitelistIntents.hasZtePowerSave(context) && !prefs.isTutorialZteEnergiSaverShowing();
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setTutorialZteEnergiSaverShowing(completed);
    }

    /**
     * Throws when no ZTE screen exists.
     */
    public void openSettings() {
        // The list keeps AutoStartHelper's order: the first intent with an explicit component
        // whose package starts with com.zte. wins, and the rest are not tried.
        for (Intent intent : AutoStartHelper.getAutostartIntents(context)) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().startsWith("com.zte.")) {
                // A copy gets FLAG_ACTIVITY_NEW_TASK, so the listed intent is not changed; the
                // flag is needed when context is not an activity.
                context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // Runs only after startActivity returned without throwing.
                setCompleted(true);
                return;
            }
        }
        // startActivity also throws ActivityNotFoundException when the component is missing, so
        // callers handle both failures with one catch.
        throw new ActivityNotFoundException("no ZTE power screen");
    }

    @Override
    protected boolean isStepDone() {
        return prefs.isTutorialZteEnergiSaverShowing();
    }
}
