package app.tutorials;

import android.content.Context;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * Huawei startup manager step: done once that screen was opened (kept).
 */
public class HuaweiAutorunHelper extends TutorialStepPresenter {

    public HuaweiAutorunHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return WhitelistIntents.isHuaweiStartupManagerPresent(context) && !prefs.isTutorialHuaweiAutorunShowing();
    }

    public boolean isAutorunHandled() {
        return prefs.isTutorialHuaweiAutorunShowing();
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setTutorialHuaweiAutorunShowing(completed);
    }

    public void openAutorunSettings() {
        if (startFirst(WhitelistIntents.getHuaweiStartupIntents(context))) {
            setCompleted(true);
        }
    }

    @Override
    protected boolean isStepDone() {
        return isAutorunHandled();
    }
}
