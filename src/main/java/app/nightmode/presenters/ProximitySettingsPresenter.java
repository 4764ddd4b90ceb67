/*
 * Keeps an editable copy of the proximity start, block, check and unblock timeouts. Each account
 * update refills them, the setters change them, and applySettings saves them locally and uploads
 * them. The values are plain ints with no range check.
 */
package app.nightmode.presenters;

import a3.ProximitySettingsView;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import auth.model.ApiEnvelope;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import base.BasePresenter;

/**
 * The four proximity timeouts; every other proximity field is passed through from the stored
 * settings on save.
 */
public class ProximitySettingsPresenter extends BasePresenter<ProximitySettingsView> {

    /**
     * All four stay 0 until an account with proximity settings arrives while a view is attached.
     */
    private int startTimeout = 0;
    private int blockTimeout = 0;
    private int checkTimeout = 0;
    private int unblockTimeout = 0;

    public ProximitySettingsPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    @Override
    protected void onAccountInfoChanged(DeviceAccountInfo userProfile) {
        super.onAccountInfoChanged(userProfile);
        if (!isViewAttached() || userProfile == null) {
            return;
        }
        // Without proximity settings the timeouts keep their current values, but the view still
        // receives the account.
        if (userProfile.permissions != null && userProfile.permissions.proximityMode != null) {
            ProximityModeDto proximityMode = userProfile.permissions.proximityMode;
            startTimeout = proximityMode.startTimeout;
            blockTimeout = proximityMode.blockTimeout;
            checkTimeout = proximityMode.checkTimeout;
            unblockTimeout = proximityMode.unblockTimeout;
        }
        getView().showAccountInfo(userProfile);
    }

    public void applySettings() {
        // Every field except the four timeouts is copied from the stored proximity settings, so
        // without them nothing is saved or uploaded.
        if (!isViewAttached() || accountInfo == null || accountInfo.permissions == null
                || accountInfo.permissions.proximityMode == null) {
            return;
        }
        ProximityModeDto proximity = accountInfo.permissions.proximityMode;
        // The local save comes before the upload, so the stored timeouts change even if the upload
        // fails.
        repository.saveProximitySettings(proximity.on, proximity.type, proximity.detectionType,
                startTimeout, blockTimeout, checkTimeout, unblockTimeout,
                proximity.vibrationOn, proximity.whitelistJson, proximity.warningType,
                proximity.calibratedDistance);
        repository.logEvent("proximity_save");
        refresh();

        // The empty handlers ignore the upload outcome; a failed upload leaves the local save in
        // place and shows no message.
        addDisposable(repository.uploadProximityMode(proximity.on, proximity.type, proximity.detectionType,
                        startTimeout, blockTimeout, checkTimeout, unblockTimeout,
                        proximity.vibrationOn, proximity.whitelistJson, proximity.warningType,
                        proximity.calibratedDistance)
                .subscribe(response -> onSaveSuccess(response),
                        error -> onSaveError(error)));
    }

    private static void onSaveSuccess(ApiEnvelope response) {
    }

    private static void onSaveError(Throwable error) {
    }

    public int getStartTimeout() {
        return startTimeout;
    }

    /**
     * Changes stay in memory only; an account update before applySettings replaces them with the
     * stored values.
     */
    public void setStartTimeout(int startTimeout) {
        this.startTimeout = startTimeout;
    }

    public int getBlockTimeout() {
        return blockTimeout;
    }

    public void setBlockTimeout(int blockTimeout) {
        this.blockTimeout = blockTimeout;
    }

    public int getCheckTimeout() {
        return checkTimeout;
    }

    public void setCheckTimeout(int checkTimeout) {
        this.checkTimeout = checkTimeout;
    }

    public int getUnblockTimeout() {
        return unblockTimeout;
    }

    public void setUnblockTimeout(int unblockTimeout) {
        this.unblockTimeout = unblockTimeout;
    }
}
