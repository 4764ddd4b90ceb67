package app.tutorials;

import android.content.Context;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import app.util.DeviceUtils;

/**
 * Usage access step: done when usage access is granted, or when the user skipped it (kept).
 */
public class AppUsageHelper extends TutorialStepPresenter {

    public AppUsageHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return !DeviceUtils.isUsageAccessGranted(context) && !prefs.isTutorialAppUsageShowing();
    }

    public boolean isPermissionGranted() {
        return DeviceUtils.isUsageAccessGranted(context);
    }

    @Override
    public void setSkipped(boolean skipped) {
        super.setSkipped(skipped);
        if (skipped) {
            prefs.setTutorialAppUsageShowing(true);
        }
    }

    @Override
    protected boolean isStepDone() {
        return isPermissionGranted();
    }
}
