/*
 * Lets the view choose a warning level, stores it as the proximity mode's warningType and keeps
 * the current level in memory. When account info changes with a view attached, the level is read
 * from the account and the account info is shown. applyWarningLevel saves the chosen level
 * locally, with all other proximity fields unchanged. It then logs the level, refreshes and
 * uploads the same values.
 */
package app.nightmode.presenters;

import views.ProximityWarningView;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import auth.model.ApiEnvelope;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.PermissionSettingsDto;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import base.BasePresenter;

public class ProximityWarningPresenter extends BasePresenter<ProximityWarningView> {

    /**
     * Starts at 0 and is replaced on load or when a level is applied.
     */
    private int warningLevel = 0;

    public ProximityWarningPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    private void loadSettings() {
        if (!isViewAttached()) {
            return;
        }
        // proximityMode must be present; accountInfo.getWarningType() gives its stored warningType
        // (2 falls back to 0 on Android 12 and later).
        if (accountInfo != null && accountInfo.permissions != null && accountInfo.permissions.proximityMode != null) {
            warningLevel = accountInfo.getWarningType();
        }
        getView().showAccountInfo(accountInfo);
    }

    @Override
    protected void onAccountInfoChanged(DeviceAccountInfo userProfile) {
        super.onAccountInfoChanged(userProfile);
        if (!isViewAttached()) {
            return;
        }
        if (userProfile != null) {
            loadSettings();
        }
    }

    public void bindView(ProximityWarningView view) {
        super.attachView(view);
        refresh();
    }

    /**
     * The level is not range-checked here; any int passed in is saved, logged and uploaded as
     * given.
     */
    public void applyWarningLevel(int level) {
        if (!isViewAttached()) {
            return;
        }
        if (accountInfo == null) return;
        PermissionSettingsDto permissions = accountInfo.permissions;
        if (permissions == null) return;

        ProximityModeDto proximity = permissions.proximityMode;
        if (proximity == null) return;

        // level goes into the warningType position; the other ten arguments are the stored values.
        repository.saveProximitySettings(
                proximity.on,
                proximity.type,
                proximity.detectionType,
                proximity.startTimeout,
                proximity.blockTimeout,
                proximity.checkTimeout,
                proximity.unblockTimeout,
                proximity.vibrationOn,
                proximity.whitelistJson,
                level,
                proximity.calibratedDistance
        );

        // Set only after the local save call returns; the upload below reads the new level from
        // this field.
        warningLevel = level;

        // For example, level 2 logs "proximity_warning_2".
        repository.logEvent("proximity_warning_" + level);
        refresh();

        addDisposable(repository.uploadProximityMode(
                        accountInfo.permissions.proximityMode.on,
                        accountInfo.permissions.proximityMode.type,
                        accountInfo.permissions.proximityMode.detectionType,
                        accountInfo.permissions.proximityMode.startTimeout,
                        accountInfo.permissions.proximityMode.blockTimeout,
                        accountInfo.permissions.proximityMode.checkTimeout,
                        accountInfo.permissions.proximityMode.unblockTimeout,
                        accountInfo.permissions.proximityMode.vibrationOn,
                        accountInfo.permissions.proximityMode.whitelistJson,
                        warningLevel,
                        accountInfo.permissions.proximityMode.calibratedDistance)
                .subscribe(response -> onSaveSuccess(response),
                        error -> onSaveError(error)));
    }

    /**
     * Both callbacks are empty, so the upload outcome has no effect on presenter or view state.
     */
    private static void onSaveSuccess(ApiEnvelope response) throws Exception {
    }

    private static void onSaveError(Throwable error) throws Exception {
    }

    /**
     * Returns the level last loaded or applied, or 0 if neither has happened yet.
     */
    public int getWarningLevel() {
        return warningLevel;
    }
}
