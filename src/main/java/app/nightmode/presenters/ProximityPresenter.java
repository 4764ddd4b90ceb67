/*
 * Keeps the proximity-mode on and vibration flags in memory, seeds them from the account's stored
 * proximity mode and writes them back locally and to the server. The setters change only the
 * in-memory flags. Nothing persists until saveSettings sends both flags, along with every other
 * stored proximity field, first to the repository and then as a tracked upload.
 */
package app.nightmode.presenters;

import views.ProximityView;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import auth.model.ApiEnvelope;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.PermissionSettingsDto;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import base.BasePresenter;

public class ProximityPresenter extends BasePresenter<ProximityView> {

    /**
     * Starts false and keeps its last value until account info that contains a proximity mode
     * arrives.
     */
    private boolean proximityEnabled = false;
    private boolean vibrationEnabled = false;

    public ProximityPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    private void loadSettings() {
        if (!isViewAttached()) {
            return;
        }
        // Without permissions or a proximity mode, both flags keep their previous values, but the
        // view still receives the account info below.
        if (accountInfo != null && accountInfo.permissions != null) {
            ProximityModeDto proximityMode = accountInfo.permissions.proximityMode;
            if (proximityMode != null) {
                proximityEnabled = proximityMode.on;
                // vibrationEnabled mirrors vibrationOn, and saveSettings writes it back into that
                // same slot.
                vibrationEnabled = proximityMode.vibrationOn;
            }
        }
        getView().showAccountInfo(accountInfo);
    }

    @Override
    protected void onAccountInfoChanged(DeviceAccountInfo userProfile) {
        // The superclass handler runs first; loadSettings then reads the inherited accountInfo
        // field.
        super.onAccountInfoChanged(userProfile);
        if (!isViewAttached()) {
            return;
        }
        if (userProfile != null) {
            loadSettings();
        }
    }

    public void bindView(ProximityView view) {
        super.attachView(view);
        refresh();
    }

    public void saveSettings() {
        if (!isViewAttached()) {
            return;
        }

        PermissionSettingsDto permissions = accountInfo.permissions;
        // A missing permissions or proximity block ends the save with nothing written, logged or
        // uploaded.
        if (permissions == null) return;

        ProximityModeDto proximity = permissions.proximityMode;
        if (proximity == null) return;

        // Only the two flags come from this presenter; the other nine arguments are passed back as
        // stored, so a save never alters timeouts, whitelist, warning type or calibration.
        repository.saveProximitySettings(
                proximityEnabled,
                proximity.type,
                proximity.detectionType,
                proximity.startTimeout,
                proximity.blockTimeout,
                proximity.checkTimeout,
                proximity.unblockTimeout,
                vibrationEnabled,
                proximity.whitelistJson,
                proximity.warningType,
                proximity.calibratedDistance
        );

        repository.logEvent("proximity_save");
        // The local save and the event log come before refresh, and the upload starts after it.
        refresh();

        // The upload repeats the same eleven values, reading the stored fields again through
        // accountInfo; addDisposable registers the subscription with the base presenter.
        addDisposable(repository.uploadProximityMode(
                        proximityEnabled,
                        accountInfo.permissions.proximityMode.type,
                        accountInfo.permissions.proximityMode.detectionType,
                        accountInfo.permissions.proximityMode.startTimeout,
                        accountInfo.permissions.proximityMode.blockTimeout,
                        accountInfo.permissions.proximityMode.checkTimeout,
                        accountInfo.permissions.proximityMode.unblockTimeout,
                        vibrationEnabled,
                        accountInfo.permissions.proximityMode.whitelistJson,
                        accountInfo.permissions.proximityMode.warningType,
                        accountInfo.permissions.proximityMode.calibratedDistance)
                .subscribe(response -> onSaveSuccess(response),
                        error -> onSaveError(error)));
    }

    /**
     * Both upload callbacks have empty bodies, so the upload outcome leaves presenter and view
     * state as they were.
     */
    private static void onSaveSuccess(ApiEnvelope response) throws Exception {
    }

    private static void onSaveError(Throwable error) throws Exception {
    }

    public void setProximityEnabled(boolean enabled) {
        // Only the in-memory flag changes; saveSettings must run for it to be stored or uploaded.
        this.proximityEnabled = enabled;
    }

    public void setVibrationEnabled(boolean enabled) {
        this.vibrationEnabled = enabled;
    }

    public boolean hasCameraPermission() {
        return repository.hasCameraPermission();
    }

    public boolean isCalibrated() {
        return repository.isCalibrated();
    }

    public boolean isProximityEnabled() {
        return proximityEnabled;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }
}
