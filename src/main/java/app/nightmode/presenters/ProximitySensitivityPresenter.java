/*
 * Holds a sensitivity value that is stored in the proximity mode's type slot, seeds it from the
 * account and writes it back locally and to the server. When account info changes with a view
 * attached, proximityMode.type is copied into the field and the account info goes to the view. A
 * new value is set through setSensitivity and is persisted only when applySensitivity runs. Every
 * other proximity field is resent unchanged, to the repository and then in a tracked upload.
 */
package app.nightmode.presenters;

import views.ProximitySensitivityView;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import auth.model.ApiEnvelope;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.PermissionSettingsDto;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import base.BasePresenter;

public class ProximitySensitivityPresenter extends BasePresenter<ProximitySensitivityView> {

    /**
     * Starts at 0 and mirrors proximityMode.type once account info with a proximity mode is
     * loaded.
     */
    private int sensitivity = 0;

    public ProximitySensitivityPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    private void loadSettings() {
        if (!isViewAttached()) {
            return;
        }
        if (accountInfo != null && accountInfo.permissions != null) {
            ProximityModeDto proximityMode = accountInfo.permissions.proximityMode;
            if (proximityMode != null) {
                sensitivity = proximityMode.type;
            }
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

    public void bindView(ProximitySensitivityView view) {
        super.attachView(view);
        refresh();
    }

    /**
     * The saved value is the sensitivity field, not distance, so setSensitivity has to be called
     * first for a new level to be written; distance only selects the analytics event.
     */
    public void applySensitivity(int distance) {
        if (!isViewAttached()) {
            return;
        }
        // A missing accountInfo, permissions block or proximity mode ends the call before anything
        // is saved, logged or uploaded.
        if (accountInfo == null) return;
        PermissionSettingsDto permissions = accountInfo.permissions;
        if (permissions == null) return;

        ProximityModeDto proximity = permissions.proximityMode;
        if (proximity == null) return;

        repository.saveProximitySettings(
                proximity.on,
                sensitivity,
                proximity.detectionType,
                proximity.startTimeout,
                proximity.blockTimeout,
                proximity.checkTimeout,
                proximity.unblockTimeout,
                proximity.vibrationOn,
                proximity.whitelistJson,
                proximity.warningType,
                proximity.calibratedDistance
        );

        // Both ranges are inclusive: 2 logs the 0_3 event and 10 logs the 9_12 event, while 5, 13
        // and -1 all fall through to the 4_8 event.
        if (distance>=0 && distance<=3) repository.logEvent("proximity_sensitivity_0_3");
        else if (distance>=9 && distance<=12) repository.logEvent("proximity_sensitivity_9_12");
        else repository.logEvent("proximity_sensitivity_4_8");

        // refresh runs after the local save and the log, and before the upload starts.
        refresh();

        // The upload sends the same values as the local save, with sensitivity in the second slot,
        // and reads the other fields again through accountInfo.
        addDisposable(repository.uploadProximityMode(
                        accountInfo.permissions.proximityMode.on,
                        sensitivity,
                        accountInfo.permissions.proximityMode.detectionType,
                        accountInfo.permissions.proximityMode.startTimeout,
                        accountInfo.permissions.proximityMode.blockTimeout,
                        accountInfo.permissions.proximityMode.checkTimeout,
                        accountInfo.permissions.proximityMode.unblockTimeout,
                        accountInfo.permissions.proximityMode.vibrationOn,
                        accountInfo.permissions.proximityMode.whitelistJson,
                        accountInfo.permissions.proximityMode.warningType,
                        accountInfo.permissions.proximityMode.calibratedDistance)
                .subscribe(response -> onSaveSuccess(response),
                        error -> onSaveError(error)));
    }

    /**
     * Both callbacks are empty, so upload results leave presenter and view state unchanged.
     */
    private static void onSaveSuccess(ApiEnvelope response) throws Exception {
    }

    private static void onSaveError(Throwable error) throws Exception {
    }

    public boolean hasCameraPermission() {
        return repository.hasCameraPermission();
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
