package app.tutorials;

import android.content.Context;
import android.provider.Settings;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;

/**
 * Accessibility step: done when one of this app's accessibility services is enabled, or when the
 * user skipped it (kept).
 */
public class AccessibilityHelper extends TutorialStepPresenter {

    public AccessibilityHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return !isServiceEnabled(context) && !prefs.isTutorialAccessibilityShowing();
    }

    public static boolean isServiceEnabled(Context context) {
        if (context == null || Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        final String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && (":" + services).contains(":" + context.getPackageName() + "/");
    }

    public boolean isPermissionGranted() {
        return isServiceEnabled(context);
    }

    @Override
    public void setSkipped(boolean skipped) {
        super.setSkipped(skipped);
        if (skipped) {
            prefs.setTutorialAccessibilityShowing(true);
        }
    }

    @Override
    protected boolean isStepDone() {
        return isPermissionGranted();
    }
}
