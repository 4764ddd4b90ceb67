/*
 * Presenter base that keeps the last device account read from SyncManager and reloads it each time
 * a view attaches. The read runs on an io thread, the result returns on the main thread, and the
 * subscription is registered through addDisposable. Subclasses override onAccountInfoChanged to
 * push the account to their view; an override that skips the super call leaves accountInfo unset.
 */
package base;

import android.util.Log;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the settings screens: keeps the current device's account and reloads it for the view.
 */
public abstract class BasePresenter<V> extends app.presenter.BasePresenter<V> {

    protected SyncManager repository;

    protected UploadManager uploadManager;

    protected DeviceAccountInfo accountInfo;

    @Override
    protected SyncManager events() {
        // Falls back to the parent's syncManager when this presenter has no repository of its own.
        return repository != null ? repository : syncManager;
    }

    /**
     * Every screen attaches its view this way, so this is where it starts loading.
     */
    @Override
    public void attachView(V view) {
        super.attachView(view);
        refresh();
    }

    /**
     * Loads the stored account off the main thread and hands it on while the view is attached.
     */
    public void refresh() {
        // Without a repository there is nothing to load, and accountInfo keeps its current value.
        if (repository == null) {
            return;
        }
        // A failed read is only logged, so accountInfo keeps its previous value.
        addDisposable(Single.fromCallable(() -> repository.getDeviceAccountInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // The view may have detached while the read ran; the result is then dropped.
                    if (isViewAttached()) {
                        onAccountInfoChanged(info);
                    }
                }, error -> Log.w("BasePresenter", "refresh", error)));
    }

    protected void onAccountInfoChanged(DeviceAccountInfo info) {
        this.accountInfo = info;
    }

    public void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }
}
