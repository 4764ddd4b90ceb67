/*
 * Routes the main screen. route checks login first, then a PIN block, then a pending PIN request,
 * and only then the setup tutorial. The tutorial's next step comes from firstDueStep, which asks
 * the per-vendor helpers in a fixed order. showStep keeps the step on screen in currentStep, so a
 * repeated route does not redraw it. trackScreen must run first to capture the application
 * context; without it no step is ever due and openAppSettings does nothing. refreshAccount and
 * onRemoveRequested maintain unreadCount, which the view reads through getUnreadCount when it
 * redraws the tab bar.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;
import app.tutorials.AccessibilityHelper;
import app.tutorials.AppUsageHelper;
import app.tutorials.AutoStartHelper;
import app.tutorials.BatteryOptimizationHelper;
import app.tutorials.DrawOverlaysHelper;
import app.tutorials.GoogleServiceHelper;
import app.tutorials.HuaweiAutorunHelper;
import app.tutorials.HuaweiNotificationsHelper;
import app.tutorials.LenovoAutorunHelper;
import app.tutorials.MeizuAutorunHelper;
import app.tutorials.OppoEnergySaverHelper;
import app.tutorials.ProtectedAppsHelper;
import app.tutorials.SamsungAutorunHelper;
import app.tutorials.TutorialXiaomiOptimizationPresenter;
import app.tutorials.ZTEEnergySaverPresenter;

import notifications.NotificationDto;

import views.NightModeView;

/**
 * The main screen: signed in, PIN, which setup step is still due, then the home tab; also logout,
 * the account refresh and the count of unread notifications on the tab bar.
 */
public class NightModePresenter extends BasePresenter<NightModeView> {

    /**
     * Step codes are used only inside this class. STEP_NONE means no tutorial, which shows the
     * home tab. The order of checks in firstDueStep, not these numbers, decides which step comes
     * first.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_START = 1;
    private static final int STEP_SAMSUNG = 2;
    private static final int STEP_XIAOMI = 3;
    private static final int STEP_HUAWEI_AUTORUN = 4;
    private static final int STEP_HUAWEI_NOTIFICATIONS = 5;
    private static final int STEP_PROTECTED_APPS = 6;
    private static final int STEP_OPPO = 7;
    private static final int STEP_ZTE = 8;
    private static final int STEP_MEIZU = 9;
    private static final int STEP_LENOVO = 10;
    private static final int STEP_AUTO_START = 11;
    private static final int STEP_DRAW_OVERLAYS = 12;
    private static final int STEP_BATTERY = 13;
    private static final int STEP_APP_USAGE = 14;
    private static final int STEP_ACCESSIBILITY = 15;
    private static final int STEP_GOOGLE_SERVICE = 16;
    private static final int STEP_FINISH = 17;

    /**
     * Application context taken from trackScreen; null until then.
     */
    private Context context;

    /**
     * The PIN is asked before the screen shows anything else.
     */
    private boolean pinRequested;

    /**
     * -1 matches no step, so the first showStep call always draws, even for STEP_NONE.
     */
    private int currentStep = -1;

    /**
     * Reset to 0 on logout and replaced by each notifications answer.
     */
    private int unreadCount;

    public NightModePresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void trackScreen(Activity activity, String name) {
        super.trackScreen(activity, name);
        // A null activity keeps the context captured earlier. The application context outlives the
        // activity.
        if (activity != null) {
            context = activity.getApplicationContext();
        }
    }

    /**
     * The PIN was passed on the way in.
     */
    public void clearPinRequest() {
        pinRequested = false;
    }

    public void setPinRequested(boolean requested) {
        pinRequested = requested;
    }

    /**
     * After a PIN entry or a finished setup step: shows what is due now.
     */
    public void refreshNightModeState() {
        // Clearing the request first makes route skip the PIN dialog and go on to the login, block
        // and step checks.
        pinRequested = false;
        route();
    }

    public void route() {
        if (!isViewAttached()) {
            return;
        }
        // The first matching case wins. A signed-out user sees login even while a PIN block is
        // stored, and a PIN block hides the PIN dialog.
        ParentalControlPrefs prefs = syncManager.getPrefs();
        if (!syncManager.isLoggedIn()) {
            getView().showLogin();
        } else if (syncManager.isPinBlocked()) {
            getView().showBlockedPinCode();
        } else if (pinRequested && prefs.isPincodeEnabled()) {
            getView().showPinDialog();
        } else {
            showStep(nextStep(prefs));
        }
    }

    /**
     * The tutorial starts when a step is due; once started it goes through the due steps and ends
     * with the finish step.
     */
    private int nextStep(ParentalControlPrefs prefs) {
        // Example: tutorial not showing and the battery step due gives STEP_START. Tutorial
        // showing and nothing due gives STEP_FINISH. Tutorial not showing and nothing due gives
        // STEP_NONE, the home tab.
        int due = firstDueStep(prefs);
        if (!prefs.isTutorialShowing()) {
            return due == STEP_NONE ? STEP_NONE : STEP_START;
        }
        return due == STEP_NONE ? STEP_FINISH : due;
    }

    private int firstDueStep(ParentalControlPrefs prefs) {
        // Without a context no helper can be asked, so setup counts as done.
        if (context == null) {
            return STEP_NONE;
        }
        // Each helper decides for itself whether its step applies, and the first one that does
        // wins. Reordering these lines changes the tutorial order.
        if (SamsungAutorunHelper.isDue(context, prefs)) return STEP_SAMSUNG;
        if (TutorialXiaomiOptimizationPresenter.isDue(context, prefs)) return STEP_XIAOMI;
        if (HuaweiAutorunHelper.isDue(context, prefs)) return STEP_HUAWEI_AUTORUN;
        if (HuaweiNotificationsHelper.isDue(context, prefs)) return STEP_HUAWEI_NOTIFICATIONS;
        if (ProtectedAppsHelper.isDue(context, prefs)) return STEP_PROTECTED_APPS;
        if (OppoEnergySaverHelper.isDue(context, prefs)) return STEP_OPPO;
        if (ZTEEnergySaverPresenter.isDue(context, prefs)) return STEP_ZTE;
        if (MeizuAutorunHelper.isDue(context, prefs)) return STEP_MEIZU;
        if (LenovoAutorunHelper.isDue(context, prefs)) return STEP_LENOVO;
        if (AutoStartHelper.isDue(context, prefs)) return STEP_AUTO_START;
        if (DrawOverlaysHelper.isDue(context)) return STEP_DRAW_OVERLAYS;
        if (BatteryOptimizationHelper.isDue(context)) return STEP_BATTERY;
        if (AppUsageHelper.isDue(context, prefs)) return STEP_APP_USAGE;
        if (AccessibilityHelper.isDue(context, prefs)) return STEP_ACCESSIBILITY;
        if (GoogleServiceHelper.isDue(context)) return STEP_GOOGLE_SERVICE;
        return STEP_NONE;
    }

    /**
     * A step already on screen is left as it is, so the home tab is shown once.
     */
    private void showStep(int step) {
        if (step == currentStep) {
            return;
        }
        currentStep = step;
        NightModeView view = getView();
        switch (step) {
            case STEP_START: view.showStartTutorial(); break;
            case STEP_SAMSUNG: view.showSamsungTutorial(); break;
            case STEP_XIAOMI: view.showXiaomiTutorial(); break;
            case STEP_HUAWEI_AUTORUN: view.showHuaweiAutorunTutorial(); break;
            case STEP_HUAWEI_NOTIFICATIONS: view.showHuaweiNotificationsTutorial(); break;
            case STEP_PROTECTED_APPS: view.showProtectedAppsTutorial(); break;
            case STEP_OPPO: view.showOppoTutorial(); break;
            case STEP_ZTE: view.showZteEnergySaverTutorial(); break;
            case STEP_MEIZU: view.showMeizuTutorial(); break;
            case STEP_LENOVO: view.showLenovoTutorial(); break;
            case STEP_AUTO_START: view.showAutoStartTutorial(); break;
            case STEP_DRAW_OVERLAYS: view.showDrawOverlaysTutorial(); break;
            case STEP_BATTERY: view.showBatteryTutorial(); break;
            case STEP_APP_USAGE: view.showAppUsageTutorial(); break;
            case STEP_ACCESSIBILITY: view.showAccessibilityTutorial(); break;
            case STEP_GOOGLE_SERVICE: view.showGoogleServiceTutorial(); break;
            case STEP_FINISH: view.showFinishTutorial(); break;
            // STEP_NONE and any unknown value land here.
            default: view.showHomeTab(); break;
        }
    }

    /**
     * Signs out on this device: the local state and the stored data go, then login opens.
     */
    public void onRemoveRequested(boolean removeApp, boolean notifyServer) {
        // notifyServer only picks the logged event name; no server call is made here.
        logEvent(notifyServer ? "logout" : "expired_token_logout");
        // The local state is wiped first. The login screen is shown only while a view is attached,
        // but the cleanup runs either way.
        syncManager.getPrefs().setRemovingApp(removeApp);
        syncManager.getPrefs().clearAll();
        syncManager.getStorage().resetDatabase();
        unreadCount = 0;
        if (isViewAttached()) {
            getView().showLogin();
        }
    }

    /**
     * Reloads the account and the unread notifications; the tab bar is redrawn when they arrive.
     */
    public void refreshAccount() {
        // When signed out, neither request is sent.
        if (!syncManager.isLoggedIn()) {
            return;
        }
        // The two requests run independently, and either may finish first. SyncManager stores the
        // account answer, which here only triggers a tab redraw.
        addDisposable(syncManager.refreshAccount().subscribe(envelope -> {
            if (isViewAttached()) {
                getView().updateTabIcons();
            }
        }, error -> log(error)));
        // Failures of either request are only logged, and unreadCount keeps its last value.
        addDisposable(syncManager.loadNotifications().subscribe(envelope -> {
            // Each answer replaces the count; it is never added to.
            unreadCount = countUnread(envelope.data);
            if (isViewAttached()) {
                getView().updateTabIcons();
            }
        }, error -> log(error)));
    }

    /**
     * Counts entries whose read flag is false; a null list counts 0. Example: read, unread, unread
     * gives 2.
     */
    private static int countUnread(List<NotificationDto> notifications) {
        int unread = 0;
        if (notifications != null) {
            for (NotificationDto notification : notifications) {
                if (!notification.read) {
                    unread++;
                }
            }
        }
        return unread;
    }

    private static void log(Throwable error) {
        android.util.Log.w("NightModePresenter", "refresh", error);
    }

    /**
     * Unread notifications, shown as the "new" notification tab icon.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Opens this app's settings page, where a denied permission can be granted.
     */
    public void openAppSettings() {
        // Nothing opens before trackScreen has supplied a context.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Needed because the context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
