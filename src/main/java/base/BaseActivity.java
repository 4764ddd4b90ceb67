/*
 * Base activity that reaches dependencies through the App, keeps at most one progress dialog, and
 * shows connection and error messages. The progress dialog belongs to the activity: showAlert and
 * showAlertText hide it before the error dialog, and onDestroy dismisses it so no window outlives
 * the screen. Back presses go to the installed BackPressedCallback first and reach the default
 * handling only when it declines.
 */
package base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.veltedex.bluelightfilter.nightmode.App;
import com.veltedex.bluelightfilter.nightmode.R;

import app.injection.Injector;
import app.util.ErrorDialogs;

/**
 * Base of every screen: the injector, click and network guards, progress and error dialogs, back
 * handling.
 */
public abstract class BaseActivity extends FragmentActivity {

    private ProgressDialog progressDialog;

    private BackPressedCallback backPressedCallback;

    public Injector getComponent() {
        return App.from(this).getInjector();
    }

    public boolean isActivityClosed() {
        return isFinishing() || isDestroyed();
    }

    public boolean isClickAllowed() {
        // After the state is saved, a committed fragment transaction throws, so clicks that
        // navigate are refused then too.
        return !isActivityClosed() && !getSupportFragmentManager().isStateSaved();
    }

    /**
     * When offline, says so and returns false.
     */
    public boolean checkConnection() {
        if (isOnline(this)) {
            return true;
        }
        Toast.makeText(this, R.string.alert_no_connection, Toast.LENGTH_SHORT).show();
        return false;
    }

    static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as having no active network.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void showProgress(boolean show) {
        if (show) {
            // A second show(true) does nothing while a dialog is up, and no dialog is created for
            // an activity that is closing.
            if (progressDialog == null && !isActivityClosed()) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next show(true) build a fresh dialog.
            progressDialog = null;
        }
    }

    public void showAlert(int messageId) {
        showProgress(false);
        ErrorDialogs.showErrorDialog(this, messageId);
    }

    public void showAlertText(String message) {
        showProgress(false);
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        ErrorDialogs.showErrorDialog(this, String.valueOf(message));
    }

    public void setBackPressedCallback(BackPressedCallback callback) {
        backPressedCallback = callback;
    }

    @Override
    public void onBackPressed() {
        // With no callback, or one that returns false, the default back handling runs.
        if (backPressedCallback != null && backPressedCallback.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        showProgress(false);
        super.onDestroy();
    }
}
