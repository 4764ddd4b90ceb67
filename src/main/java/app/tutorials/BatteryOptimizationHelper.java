package app.tutorials;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import app.storage.SyncManager;

/**
 * Battery step: done when the app is exempt from battery optimizations (always below Android 6).
 */
public class BatteryOptimizationHelper extends TutorialStepPresenter {

    public BatteryOptimizationHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context) {
        return !isIgnoring(context);
    }

    static boolean isIgnoring(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public boolean isIgnoringBatteryOptimizations() {
        return isIgnoring(context);
    }

    public boolean shouldAskBatteryOptimizationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isIgnoringBatteryOptimizations();
    }

    @Override
    protected boolean isStepDone() {
        return !shouldAskBatteryOptimizationPermission();
    }
}
