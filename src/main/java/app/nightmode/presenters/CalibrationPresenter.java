/*
 * Saves a new calibrated distance into the proximity settings, copies every other proximity field
 * from the current account, then uploads the same values. setEnableProtection has to be called
 * before calibrateDistance for its flag to count; the flag starts false.
 */
package app.nightmode.presenters;

import contract.CalibrationView;

import app.storage.SyncManager;
import app.storage.UploadManager;

import auth.model.ApiEnvelope;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import base.BasePresenter;

/**
 * Stores the calibrated distance (face-to-preview area ratio); when calibration was opened to turn
 * protection on, proximity mode is switched on with it.
 */
public class CalibrationPresenter extends BasePresenter<CalibrationView> {

    private boolean enableProtection = false;

    public CalibrationPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    public void setEnableProtection(boolean enableProtection) {
        this.enableProtection = enableProtection;
    }

    public void calibrateDistance(float distance) {
        // Without the account's proximity settings there is nothing to copy the other fields from,
        // so nothing is saved, logged or flagged.
        if (accountInfo == null || accountInfo.permissions == null || accountInfo.permissions.proximityMode == null) {
            return;
        }
        ProximityModeDto proximity = accountInfo.permissions.proximityMode;
        // Calibration can turn protection on but never off. For example, stored on=false with
        // enableProtection=true saves on=true; with enableProtection false the stored flag passes
        // through.
        boolean on = proximity.on || enableProtection;
        repository.saveProximitySettings(on, proximity.type, proximity.detectionType,
                proximity.startTimeout, proximity.blockTimeout, proximity.checkTimeout,
                proximity.unblockTimeout, proximity.vibrationOn, proximity.whitelistJson,
                proximity.warningType, distance);
        // Set only after a save that found proximity settings, so an early return above leaves
        // this flag unchanged.
        repository.getPrefs().setFirstCalibration(true);
        repository.logEvent("proximity_calibrate");

        // Not tied to the view: the screen finishes right after this call.
        repository.uploadProximityMode(on, proximity.type, proximity.detectionType,
                        proximity.startTimeout, proximity.blockTimeout, proximity.checkTimeout,
                        proximity.unblockTimeout, proximity.vibrationOn, proximity.whitelistJson,
                        proximity.warningType, distance)
                .subscribe(response -> onSaveSuccess(response),
                        error -> onSaveError(error));
    }

    /**
     * Both handlers are empty, so neither a failed upload nor a successful one has any visible
     * effect.
     */
    private static void onSaveSuccess(ApiEnvelope response) {
    }

    private static void onSaveError(Throwable error) {
    }
}
