/*
 * Shows the device's launchable apps split into a whitelisted section and the rest, and lets the
 * user move apps between them. The choice is saved as the night mode whitelist. On an account
 * change with a view attached, loadWhitelist first fills whitelistNames, then loadInstalledApps
 * scans apps on the io scheduler, marking and removing whitelisted entries. The remainder replaces
 * apps on the main thread, and buildDisplayList wraps selectedApps and apps in header rows for the
 * view. toggleApp moves one entry between the two collections, redraws at once and then saves the
 * whitelist locally and as an upload.
 */
package app.nightmode.presenters;

import views.WhitelistView;

import android.graphics.Color;

import app.data.model.DeviceAccountInfo;
import app.storage.SyncManager;
import app.storage.UploadManager;

import auth.model.ApiEnvelope;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.NightModeDto;

import apps.AppEntry;
import apps.HeaderEntry;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class WhitelistPresenter extends BasePresenter<WhitelistView> {
    /**
     * Holds the apps that are not whitelisted, and is also the lock taken by the loading
     * observable and onAppsLoaded.
     */
    private final ArrayList<AppEntry> apps = new ArrayList<>();
    /**
     * Maps each saved whitelist id to itself, so a lookup tells whether an app id is whitelisted.
     */
    private final Map<String, String> whitelistNames = new HashMap<>();
    /**
     * Holds the whitelisted entries keyed by app id; these keys are what saveWhitelist writes out.
     */
    private final Map<String, AppEntry> selectedApps = new HashMap<>();

    public WhitelistPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    // Header, selected apps (or an empty-state row), second header, then the remaining apps.
    private ArrayList<AppEntry> buildDisplayList(ArrayList<AppEntry> list) {
        ArrayList<AppEntry> items = new ArrayList<>();
        items.add(new HeaderEntry(1, Color.parseColor("#efeff4"), 1));
        // HashMap iteration has no defined order, so selected apps appear in no particular order.
        if (selectedApps.size() > 0) {
            for (Map.Entry<String, AppEntry> entry : selectedApps.entrySet()) {
                items.add(entry.getValue());
            }
        } else {
            // With nothing selected, a separate header row stands in for the empty section.
            items.add(new HeaderEntry(2, Color.parseColor("#efeff4"), 2));
        }
        items.add(new HeaderEntry(1, Color.parseColor("#efeff4"), 3));
        items.addAll(list);

        return items;
    }

    private void loadInstalledApps() {
        if (!isViewAttached()) {
            return;
        }
        // showItems or a load error clears the loading state.
        getView().setRefreshing(true);

        // The scan runs on the io scheduler and its result is delivered on the main thread, where
        // the view is touched.
        addDisposable(createSelectedObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onAppsLoaded(list), e -> onLoadError(e)));
    }

    // Whitelisted apps are marked selected and taken out of the emitted list.
    private Observable<List<AppEntry>> createSelectedObservable() {
        return Observable.create(emitter -> {
            synchronized (apps) {
                // selectedApps is rebuilt from scratch on each load, so in-memory selections are
                // replaced by the saved whitelist state.
                List<AppEntry> data = repository.getLaunchableApps();
                selectedApps.clear();
                for (AppEntry entry : data) {
                    // Example: with whitelist ["a"] and apps a and b, a is marked selected and
                    // stored under "a", and only b is emitted.
                    String selectedId = whitelistNames.get(entry.id);
                    if (selectedId != null) {
                        entry.selected = true;
                        selectedApps.put(selectedId, entry);
                    }
                }

                for (Map.Entry<String, AppEntry> entry : selectedApps.entrySet()) {
                    // List.remove(Object) removes the same instances just stored. It runs after
                    // the scan, so the loop above never iterates while data shrinks.
                    data.remove(entry.getValue());
                }
                // Emits one list per subscription.
                emitter.onNext(data);
            }
        });
    }

    private void onAppsLoaded(List<AppEntry> data) throws Exception {
        synchronized (apps) {
            // Replaces rather than merges, so apps holds only the latest load.
            apps.clear();
            apps.addAll(data);
            refreshList();
        }
    }

    private void onLoadError(Throwable t) throws Exception {
        // The error itself is dropped and never shown to the view.
        if (isViewAttached()) getView().setRefreshing(false);
    }

    private void refreshList() {
        // Both scheduling calls name the main thread, so the list is built and shown there.
        addDisposable(createItemsObservable(apps).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> showItems(items), e -> onRefreshError(e)));
    }

    private Observable<ArrayList<AppEntry>> createItemsObservable(ArrayList<AppEntry> apps) {
        return Observable.create(emitter -> {
            emitItems(apps, emitter);
        });
    }

    private void emitItems(ArrayList<AppEntry> apps, ObservableEmitter<ArrayList<AppEntry>> emitter) throws Exception {
        ArrayList<AppEntry> items = buildDisplayList(apps);
        emitter.onNext(items);
    }

    private void showItems(ArrayList<AppEntry> items) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().setRefreshing(false);
        getView().showApps(items);
    }

    private static void onRefreshError(Throwable t) throws Exception {
    }

    private void loadWhitelist() {
        if (!isViewAttached()) {
            return;
        }
        if (accountInfo != null && accountInfo.permissions != null) {
            NightModeDto nightMode = accountInfo.permissions.nightMode;
            if (nightMode != null) {
                List<String> whitelist = nightMode.whitelist;
                // Cleared only when night mode settings exist; otherwise names from an earlier
                // load remain.
                whitelistNames.clear();
                for (String item : whitelist) {
                    whitelistNames.put(item, item);
                }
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
            // This order matters because the app scan reads whitelistNames, which must already be
            // filled.
            loadWhitelist();
            loadInstalledApps();
        }
    }

    public void bindView(WhitelistView view) {
        super.attachView(view);
        refresh();
    }

    /**
     * Example: toggling unselected app "x" marks it, stores it under "x" and drops the first apps
     * entry with id "x". Toggling it again clears the mark and appends the stored entry to the end
     * of apps, so it shows last in the lower section.
     */
    public void toggleApp(AppEntry app) {
        try {
            String selectedId = app.id;
            AppEntry selectedApp = selectedApps.get(selectedId);
            if (selectedApp == null) {
                app.selected = true;
                selectedApps.put(selectedId, app);
                for (AppEntry entry : apps) {
                    if (entry.id.equals(selectedId)) {
                        // Breaking right after the removal stops the for-each before it touches
                        // the modified list again.
                        apps.remove(entry);
                        break;
                    }
                }
            } else {
                app.selected = false;
                selectedApps.remove(selectedId);
                apps.add(selectedApp);
            }
            ArrayList<AppEntry> list = buildDisplayList(apps);
            getView().showApps(list);
        } catch(Exception e) {
            // Failures are printed and swallowed, and saveWhitelist still runs afterwards.
            e.printStackTrace();
        }

        saveWhitelist();
    }

    public void saveWhitelist() {
        if (!isViewAttached()) {
            return;
        }
        // Without night mode settings, nothing is saved, logged or uploaded.
        if (accountInfo.permissions != null && accountInfo.permissions.nightMode != null) {
            String whitelistJson = null;

            try {
                JSONArray jsonArray = new JSONArray();

                for (Map.Entry<String, AppEntry> entry : selectedApps.entrySet()) {
                    // Only the keys are written: selected "a" and "b" give ["a","b"] or ["b","a"],
                    // following HashMap order.
                    jsonArray.put(entry.getKey());
                }
                whitelistJson = jsonArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If building the JSON failed, whitelistJson is still null here and is passed on as it
            // is; every other night mode field is resent unchanged.
            repository.saveNightModeSettings(
                    accountInfo.permissions.nightMode.on,
                    accountInfo.permissions.nightMode.type,
                    accountInfo.permissions.nightMode.intensity,
                    accountInfo.permissions.nightMode.scheduleOn,
                    accountInfo.permissions.nightMode.scheduleFrom,
                    accountInfo.permissions.nightMode.scheduleTo,
                    whitelistJson);

            repository.logEvent("night_mode_whitelist_save");

            // No refresh is called in this method; the upload starts right after the local save
            // and the log.
            addDisposable(repository.uploadNightMode(accountInfo.permissions.nightMode.on,
                            accountInfo.permissions.nightMode.type,
                            accountInfo.permissions.nightMode.intensity,
                            accountInfo.permissions.nightMode.scheduleOn,
                            accountInfo.permissions.nightMode.scheduleFrom,
                            accountInfo.permissions.nightMode.scheduleTo,
                            whitelistJson)
                    .subscribe(response -> onSaveSuccess(response),
                            error -> onSaveError(error)));
        }
    }

    /**
     * Both callbacks are empty, so the upload outcome leaves presenter and view state unchanged.
     */
    private static void onSaveSuccess(ApiEnvelope response) throws Exception {
    }

    private static void onSaveError(Throwable error) throws Exception {
    }
}
