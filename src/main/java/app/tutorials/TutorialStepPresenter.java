package app.tutorials;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import screen.ScreenHost;

/**
 * One step of the setup tutorial. A presenter is rebuilt with its screen, so what a step has done
 * is kept in ParentalControlPrefs or checked live on the device.
 */
public abstract class TutorialStepPresenter extends app.presenter.BasePresenter<ScreenHost> {

    private static final String TAG = "Tutorial";

    protected final ParentalControlPrefs prefs;

    /**
     * Application context, so the checks may run on the screens' timer threads.
     */
    protected Context context;

    private boolean skipped;

    /**
     * The step hands on to the next one once per screen.
     */
    private boolean advanced;

    protected TutorialStepPresenter(SyncManager repository) {
        this.syncManager = repository;
        this.prefs = repository.getPrefs();
    }

    @Override
    public void attachView(ScreenHost view) {
        super.attachView(view);
        this.advanced = false;
        if (context == null && view.getContext() != null) {
            context = view.getContext().getApplicationContext();
        }
    }

    /**
     * Binds the step to its screen: the context its checks use and the screen name for analytics.
     */
    public void init(Context context, String screenName) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        trackScreen(null, screenName);
    }

    /**
     * Steps checked live on the device keep nothing.
     */
    public void setCompleted(boolean completed) {
    }

    protected abstract boolean isStepDone();

    public boolean isCompleted() {
        return skipped || isStepDone();
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /**
     * Goes on to the next step when this one is done; otherwise the screen stays.
     */
    public void proceed() {
        if (isCompleted() && !advanced && isViewAttached()) {
            advanced = true;
            getView().goToNextStep();
        }
    }

    /**
     * Application details of this app, else the system settings.
     */
    public void openFallback() {
        if (!startSettings(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())))) {
            startSettings(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Starts a system or maker settings screen; false when none answers.
     */
    protected boolean startSettings(Intent intent) {
        try {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            log("[!][tut] no screen for " + intent + ": " + e);
            return false;
        }
    }

    protected boolean startFirst(List<Intent> intents) {
        return intents != null && !intents.isEmpty() && startSettings(intents.get(0));
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
