/*
 * Tutorial step that sends the user to a MIUI power screen for this app, addressed by explicit
 * component, and marks the step completed in the prefs as soon as that screen opens. isDue offers
 * the step only while WhitelistIntents.hasMiuiHiddenApps is true and the stored flag is still
 * false. setCompleted and isStepDone share that one flag.
 */
package app.tutorials;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import whitelist.WhitelistIntents;

/**
 * Xiaomi step: opens the MIUI battery saver screen for this app; done once opened (kept).
 */
public class TutorialXiaomiOptimizationPresenter extends TutorialStepPresenter {

    public TutorialXiaomiOptimizationPresenter(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context, ParentalControlPrefs prefs) {
        return WhitelistIntents.hasMiuiHiddenApps(context) && !prefs.isXiaomiOptimizationEnabled();
    }

    @Override
    public void setCompleted(boolean completed) {
        prefs.setXiaomiOptimizationEnabled(completed);
    }

    /**
     * True when the screen opened.
     */
    public boolean openSettings() {
        final Intent intent = new Intent().setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        // The extras name this app twice: by package name, and by the label loaded from its
        // application info through the package manager.
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("package_label", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        final boolean opened = startSettings(intent);
        // A failed start leaves the flag unset, so isDue keeps returning true and the step is
        // offered again.
        if (opened) {
            setCompleted(true);
        }
        return opened;
    }

    @Override
    protected boolean isStepDone() {
        return prefs.isXiaomiOptimizationEnabled();
    }
}
