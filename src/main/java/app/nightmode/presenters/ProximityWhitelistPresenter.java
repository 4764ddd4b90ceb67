/*
 * Shows the launchable apps split into whitelisted and not whitelisted, and saves the whitelist
 * again after every toggle. An account update reloads the whitelisted ids and regroups a fresh app
 * list that is read on a background thread. A toggle moves one app between the groups and writes
 * all the proximity settings with the new whitelist.
 */
package app.nightmode.presenters;

import views.ProximityWhitelistView;

import android.graphics.Color;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import auth.model.ApiEnvelope;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityModeDto;

import apps.AppEntry;
import apps.HeaderEntry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The proximity whitelist: as WhitelistPresenter, over proximityMode.whitelist. apps holds the
 * launchable apps that are not whitelisted, selectedApps the whitelisted ones keyed by app id.
 */
public class ProximityWhitelistPresenter extends BasePresenter<ProximityWhitelistView> {
    private final ArrayList<AppEntry> apps = new ArrayList<>();
    /**
     * Ids from the account's proximity whitelist. contains on this list scans it once for each
     * app.
     */
    private final List<String> whitelistNames = new ArrayList<>();
    /**
     * Insertion order keeps selected apps in load order, with newly toggled ones appended; the
     * keys become the saved whitelist.
     */
    private final Map<String, AppEntry> selectedApps = new LinkedHashMap<>();

    public ProximityWhitelistPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    // Header, selected apps (or an empty-state row), second header, then the remaining apps.
    private ArrayList<AppEntry> buildDisplayList() {
        ArrayList<AppEntry> items = new ArrayList<>();
        items.add(new HeaderEntry(1, Color.parseColor("#efeff4"), 1));
        if (selectedApps.size() > 0) {
            items.addAll(selectedApps.values());
        } else {
            items.add(new HeaderEntry(2, Color.parseColor("#efeff4"), 2));
        }
        items.add(new HeaderEntry(1, Color.parseColor("#efeff4"), 3));
        items.addAll(apps);
        return items;
    }

    @Override
    protected void onAccountInfoChanged(DeviceAccountInfo userProfile) {
        super.onAccountInfoChanged(userProfile);
        if (!isViewAttached() || userProfile == null) {
            return;
        }
        ProximityModeDto proximityMode = userProfile.permissions != null ? userProfile.permissions.proximityMode : null;
        if (proximityMode != null) {
            // Without proximity settings the previous ids stay, so apps are regrouped by the old
            // whitelist.
            whitelistNames.clear();
            whitelistNames.addAll(userProfile.getProximityWhitelist());
        }
        getView().showAccountInfo(userProfile);
        loadInstalledApps();
    }

    // Whitelisted apps are marked selected and moved to selectedApps, off the main thread.
    private void loadInstalledApps() {
        getView().setRefreshing(true);
        // getLaunchableApps runs on the io scheduler, and the result arrives on the main thread,
        // where the lists are changed.
        addDisposable(Observable.fromCallable(() -> repository.getLaunchableApps())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppsLoaded, e -> onLoadError(e)));
    }

    private void onAppsLoaded(List<AppEntry> data) {
        apps.clear();
        // Both groups are rebuilt from scratch, so no entry from an earlier load remains.
        selectedApps.clear();
        for (AppEntry entry : data) {
            entry.selected = whitelistNames.contains(entry.id);
            if (entry.selected) {
                selectedApps.put(entry.id, entry);
            } else {
                apps.add(entry);
            }
        }
        // The groups are filled even with no view attached, so a later toggle works on current
        // data.
        if (!isViewAttached()) {
            return;
        }
        getView().setRefreshing(false);
        getView().showApps(buildDisplayList());
    }

    private void onLoadError(Throwable t) {
        if (isViewAttached()) getView().setRefreshing(false);
    }

    /**
     * Moves the app between apps and selectedApps, redraws, then saves.
     */
    public void toggleApp(AppEntry app) {
        // remove returns the previous entry, so a single call both tests membership and unselects;
        // null means the app was not whitelisted.
        if (selectedApps.remove(app.id) == null) {
            app.selected = true;
            selectedApps.put(app.id, app);
            // apps.remove matches by equals, which finds the entry when the caller passes the
            // instance from the displayed list.
            apps.remove(app);
        } else {
            app.selected = false;
            // An unselected app goes to the end of apps, not back to its old position.
            apps.add(app);
        }
        if (isViewAttached()) {
            getView().showApps(buildDisplayList());
        }
        // While no view is attached, a toggle changes the groups, but saveWhitelist returns
        // without saving.
        saveWhitelist();
    }

    private void saveWhitelist() {
        if (!isViewAttached() || accountInfo == null || accountInfo.permissions == null
                || accountInfo.permissions.proximityMode == null) {
            return;
        }
        ProximityModeDto proximity = accountInfo.permissions.proximityMode;
        // The whitelist is a JSON array of the selected ids in map order. Two selected apps give a
        // two-string array, and an empty selection saves an empty array.
        String whitelistJson = new JSONArray(selectedApps.keySet()).toString();

        repository.saveProximitySettings(proximity.on, proximity.type, proximity.detectionType,
                proximity.startTimeout, proximity.blockTimeout, proximity.checkTimeout,
                proximity.unblockTimeout, proximity.vibrationOn, whitelistJson,
                proximity.warningType, proximity.calibratedDistance);
        repository.logEvent("proximity_whitelist_save");

        addDisposable(repository.uploadProximityMode(proximity.on, proximity.type, proximity.detectionType,
                        proximity.startTimeout, proximity.blockTimeout, proximity.checkTimeout,
                        proximity.unblockTimeout, proximity.vibrationOn, whitelistJson,
                        proximity.warningType, proximity.calibratedDistance)
                .subscribe(response -> onSaveSuccess(response),
                        error -> onSaveError(error)));
    }

    private static void onSaveSuccess(ApiEnvelope response) {
    }

    private static void onSaveError(Throwable error) {
    }
}
