package app.tutorials;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.storage.SyncManager;

/**
 * Draw over other apps step: done when the permission is granted (always below Android 6).
 */
public class DrawOverlaysHelper extends TutorialStepPresenter {

    public DrawOverlaysHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context) {
        return !canDraw(context);
    }

    static boolean canDraw(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public boolean canDrawOverlays() {
        return canDraw(context);
    }

    public boolean shouldAskDrawOverlaysPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !canDrawOverlays();
    }

    @Override
    protected boolean isStepDone() {
        return !shouldAskDrawOverlaysPermission();
    }
}
