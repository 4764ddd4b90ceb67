package app.tutorials;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.storage.SyncManager;

/**
 * Google Play services step, on devices that have them: done when they are available, or when the
 * user cannot fix what is wrong with them.
 */
public class GoogleServiceHelper extends TutorialStepPresenter {

    public GoogleServiceHelper(SyncManager repository) {
        super(repository);
    }

    public static boolean isDue(Context context) {
        final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return status != ConnectionResult.SUCCESS && GoogleApiAvailability.getInstance().isUserResolvableError(status)
                && isInstalled(context);
    }

    private static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isGoogleServiceHandled() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public boolean shouldAskGoogleServicePermission() {
        return isDue(context);
    }

    @Override
    protected boolean isStepDone() {
        return !isDue(context);
    }
}
