/*
 * Static checks of the permission state: a runtime permission on the activity that App last
 * recorded as resumed, usage access through AppOpsManager, and the manufacturer.
 * shouldShowRationale therefore gives false when no such activity is recorded.
 */
package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.veltedex.bluelightfilter.nightmode.App;

public class DeviceUtils {

    /**
     * True when the permission is denied and the system will no longer ask for it on the screen
     * in front, so only the app's settings page can grant it.
     */
    public static boolean shouldShowRationale(String permission) {
        Activity activity = App.getCurrentActivity();
        // Before Android M, permissions are granted at install time, so there is no request to
        // refuse.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                && !activity.shouldShowRequestPermissionRationale(permission);
    }

    public static boolean isUsageAccessGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow reports a mode instead of throwing; only MODE_ALLOWED counts, so
        // MODE_DEFAULT, which leaves the decision to the permission, gives false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
