/*
 * Hands each non-null account update to the attached view after the base class has handled it.
 * Without a view, or with a null profile, nothing is drawn.
 */
package app.nightmode.presenters;

import views.FragmentHost;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import base.BasePresenter;

/**
 * The home tab: shows whether night mode and proximity warning are on.
 */
public class NightModePresenter extends BasePresenter<FragmentHost> {

    public NightModePresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    @Override
    protected void onAccountInfoChanged(DeviceAccountInfo userProfile) {
        // The base-class handling runs first, whether or not a view is attached.
        super.onAccountInfoChanged(userProfile);
        if (isViewAttached() && userProfile != null) {
            getView().showAccountInfo(userProfile);
        }
    }
}
