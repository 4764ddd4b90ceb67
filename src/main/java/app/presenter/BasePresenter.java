/*
 * Base for the app's presenters, built on mvp.BasePresenter. Subclasses set syncManager in their
 * constructors, and logEvent, trackScreen and handleError rely on it and on the attached view.
 */
package app.presenter;

import android.app.Activity;
import android.util.Log;

import com.veltedex.bluelightfilter.nightmode.R;

import app.storage.SyncManager;
import app.util.DeviceHelper;

import mvp.BaseView;

/**
 * Presenter over the repository: events, screen views and the common error handling.
 */
public abstract class BasePresenter<V> extends mvp.BasePresenter<V> {

    protected SyncManager syncManager;

    protected String screenName;

    /** The screen's activity, from trackScreen. */
    protected Activity activity;

    protected SyncManager events() {
        return syncManager;
    }

    /**
     * Does nothing when no SyncManager was set.
     */
    public void logEvent(String event) {
        SyncManager events = events();
        if (events != null) {
            events.logEvent(event);
        }
    }

    /**
     * Records which screen is shown.
     */
    public void trackScreen(Activity activity, String name) {
        this.activity = activity;
        screenName = name;
        Log.i("Screen", name);
    }

    /**
     * Ends the progress and tells the user: no connection for network failures, else errorRes
     * (altRes is not used when -1).
     */
    protected void handleError(Throwable e, int errorRes, int altRes) {
        // A view that is not a BaseView gets no feedback at all, not even the progress reset.
        // Example: a network failure always shows alert_no_connection. Otherwise errorRes -1 with
        // altRes X shows X, and both -1 shows nothing.
        if (!(getView() instanceof BaseView)) {
            return;
        }
        BaseView view = (BaseView) getView();
        view.showProgress(false);
        if (DeviceHelper.isNetworkError(e)) {
            view.showAlert(R.string.alert_no_connection);
        } else if (errorRes != -1) {
            view.showAlert(errorRes);
        } else if (altRes != -1) {
            view.showAlert(altRes);
        }
    }
}
