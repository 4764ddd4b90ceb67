/*
 * Keeps an editable copy of the night-mode settings. Account updates fill the fields, the screen
 * changes them through the setters, and saveSettings writes them to local storage and uploads
 * them. bindView attaches the view and refreshes; later account updates reload the fields. Nothing
 * is validated here, so out-of-range indexes or null times are saved as received.
 */
package app.nightmode.presenters;

import views.FragmentHost;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import auth.model.ApiEnvelope;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.NightModeDto;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import base.BasePresenter;

/**
 * Holds the night-mode form state. The fields keep their defaults until an account arrives that
 * has both night-mode and proximity settings.
 */
public class NightModeSettingsPresenter extends BasePresenter<FragmentHost> {
    /**
     * Index into the four labels of getColorTempName; the default 0 shows 3200K.
     */
    private int colorTempIndex = 0;
    /**
     * Default intensity before any account is loaded; the setter accepts any int.
     */
    private int intensity = 30;
    private boolean enabled = false;
    private boolean scheduleEnabled = false;
    /**
     * Schedule times are the scheduleFrom and scheduleTo strings, passed on without parsing.
     */
    private String startTime = null;
    private String endTime = null;

    public NightModeSettingsPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    /**
     * Copies values only when nightMode and proximityMode are both present. Otherwise the previous
     * values stay. The view still gets the account as long as the profile is non-null.
     */
    private void loadSettings() {
        if (!isViewAttached()) {
            return;
        }
        if (accountInfo != null) {
            if (accountInfo.permissions != null) {
                NightModeDto nightMode = accountInfo.permissions.nightMode;
                ProximityModeDto proximityMode = accountInfo.permissions.proximityMode;
                if (nightMode != null && proximityMode != null) {
                    colorTempIndex = nightMode.type;
                    intensity = nightMode.intensity;
                    enabled = nightMode.on;
                    scheduleEnabled = nightMode.scheduleOn;
                    startTime = nightMode.scheduleFrom;
                    endTime = nightMode.scheduleTo;
                }
            }
            getView().showAccountInfo(accountInfo);
        }
    }

    @Override
    protected void onAccountInfoChanged(DeviceAccountInfo userProfile) {
        super.onAccountInfoChanged(userProfile);
        if (!isViewAttached()) {
            return;
        }
        // A null profile leaves the current state and the view untouched.
        if (userProfile != null) {
            loadSettings();
        }
    }

    /**
     * attachView has to come before refresh, because every loader here returns early while no view
     * is attached.
     */
    public void bindView(FragmentHost view) {
        super.attachView(view);
        refresh();
    }

    /**
     * Expects accountInfo, its permissions and nightMode to be non-null, since none of them is
     * checked. The whitelist is passed through unchanged from stored settings, so this screen
     * never edits it.
     */
    public void saveSettings() {
        if (!isViewAttached()) {
            return;
        }
        // The local save comes first, so the stored settings change even if the upload later
        // fails.
        repository.saveNightModeSettings(enabled,
                colorTempIndex,
                intensity,
                scheduleEnabled,
                startTime,
                endTime,
                accountInfo.permissions.nightMode.whitelistJson);
        repository.logEvent("night_mode_save");
        // refresh runs after the local save and before the upload starts.
        refresh();

        // Uploads the same values that were just saved locally. Both handlers are empty, so the
        // upload's outcome has no effect here.
        addDisposable(repository.uploadNightMode(enabled,
                        colorTempIndex,
                        intensity,
                        scheduleEnabled,
                        startTime,
                        endTime,
                        accountInfo.permissions.nightMode.whitelistJson)
                .subscribe(response -> onSaveSuccess(response),
                        error -> onSaveError(error)));
    }

    /**
     * Both handlers may declare Exception because the RxJava consumers that call them allow
     * checked exceptions.
     */
    private static void onSaveSuccess(ApiEnvelope response) throws Exception {
    }

    private static void onSaveError(Throwable error) throws Exception {
    }

    /**
     * Availability comes from the repository's accessibility-service check and does not depend on
     * the enabled field.
     */
    public boolean isNightModeAvailable() {
        return repository.isAccessibilityServiceEnabled();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIntensity() {
        return intensity;
    }

    public boolean isScheduleEnabled() {
        return scheduleEnabled;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getColorTempIndex() {
        return colorTempIndex;
    }

    /**
     * The indexes are not in temperature order, so each label must stay tied to its stored index.
     * Any index outside 0–3 returns "".
     */
    public String getColorTempName() {
        switch (getColorTempIndex()) {
            case 0:
                return "3200K";
            case 1:
                return "1800K";
            case 2:
                return "2700K";
            case 3:
                return "3400K";
            default:
                return "";
        }
    }

    /**
     * Setters change only the in-memory copy. Nothing is stored until saveSettings runs. An
     * account update that has both nightMode and proximityMode overwrites unsaved edits.
     */
    public void setColorTempIndex(int colorTempIndex) {
        this.colorTempIndex = colorTempIndex;
    }

    public void setScheduleEnabled(boolean scheduleEnabled) {
        this.scheduleEnabled = scheduleEnabled;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
