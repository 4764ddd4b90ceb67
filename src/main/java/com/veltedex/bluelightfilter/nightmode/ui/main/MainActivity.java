/*
 * Hosts the main screen: a four-entry bottom tab bar whose taps swap in fragments, plus the
 * NightModeView callbacks through which the presenter shows tutorials, the PIN dialog, login or
 * the blocked-PIN screen. onCreate injects the presenter, binds views, attaches itself as the
 * presenter's view and registers a receiver for in-package actions, and each onStart then calls
 * presenter.route. currentTab is shared between showTab and updateTabIcons. pinDialogShown and
 * accessRequested together stop showPinDialog from stacking dialogs and make onPause close the
 * activity while a PIN dialog is open for an access request. onDestroy detaches the presenter and
 * unregisters the receiver.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;
import com.veltedex.bluelightfilter.nightmode.ui.category.ListDevicesFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.NotificationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentFragment;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.MoreFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAccessibilityFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAppUsageFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAutoStartFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialBatteryOptimizationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialDrawOverlaysFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialFinishFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialGoogleServiceFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialHuaweiAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialHuaweiNotificationsFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialLenovoAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialMeizuAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialOppoEnergySaverFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialProtectedAppsFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialSamsungAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialStartFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialXiaomiOptimizationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialZTEEnergySaverFragment;

import locale.LocaleHelper;

import util.ActivityHelper;
import app.util.DeviceUtils;
import app.util.ErrorDialogs;

import app.presenter.NightModePresenter;

import views.NightModeView;

import base.BaseNavigatorActivity;
import base.BaseFragment;

public class MainActivity extends BaseNavigatorActivity implements NightModeView,
        PinCodeDialog.PinEntryListener {

    /**
     * True when the launching intent carried show_access; read once in onCreate and used by
     * onPause to finish the activity while a PIN dialog is open.
     */
    private boolean accessRequested;

    /**
     * Created in onCreate and set back to null in onDestroy.
     */
    private ActivityHelper helper;

    /**
     * Set when showPinDialog opens a dialog and cleared only in onPinEntered, so showPinDialog
     * calls between those two points are ignored.
     */
    private boolean pinDialogShown;

    /**
     * Null whenever no receiver is held, which lets unregisterActionReceiver skip the platform
     * call.
     */
    private BroadcastReceiver actionReceiver;

    /**
     * Filled by getComponent().inject in onCreate; almost every callback here goes through it, so
     * nothing may use it before injection.
     */
    NightModePresenter presenter;

    @BindView(R.id.tab)
    LinearLayout mTab;

    @BindView(R.id.tab_home_img)
    ImageView mTabHomeImg;

    @BindView(R.id.tab_payment_img)
    ImageView mTabPaymentImg;

    @BindView(R.id.tab_notification_img)
    ImageView mTabNotificationImg;

    @BindView(R.id.tab_more_img)
    ImageView mTabMoreImg;

    /**
     * Selected tab in the 0 to 3 scheme of showTab, read by updateTabIcons to pick the active
     * icon.
     */
    private int currentTab = 0;

    /**
     * Negative button of the camera permission dialog; it only dismisses.
     */
    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Positive button of the camera permission dialog. It dismisses first, then asks the presenter
     * to open the app's settings page.
     */
    private void onSettingsClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.openAppSettings();
    }

    /**
     * Drops any previous receiver before creating a new one, so a repeated call replaces the
     * receiver rather than adding a second. From Android 13 (TIRAMISU) it registers with
     * RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered to it; older versions
     * use the two-argument overload. Any failure is printed and the activity carries on without a
     * receiver.
     */
    private void registerActionReceiver() {
        try {
            unregisterActionReceiver();

            createActionReceiver();

            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction("logout");
            intentFilter.addAction("expired_token_logout");
            intentFilter.addAction("refresh_account");
            intentFilter.addAction("pincode_entered");
            intentFilter.addAction("open_tab_payment");

            if (actionReceiver != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                }
                else {
                    registerReceiver(actionReceiver, intentFilter);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tabs: 0 home, 1 payment, 2 notification, 3 more
    private void showTab(int tab) {
        // Each case builds a new fragment, sets this activity as its listener and shows it on the
        // support fragment manager with false as the second argument. A value outside 0 to 3 shows
        // nothing but still becomes currentTab: showTab(5) leaves all four icons in their inactive
        // form.
        BaseFragment fragment;
        switch (tab) {
            case 0:
                fragment = new ListDevicesFragment();
                fragment.setListener(this);
                fragment.show(getSupportFragmentManager(), false);
                break;
            case 1:
                fragment = PaymentFragment.newInstance();
                fragment.setListener(this);
                fragment.show(getSupportFragmentManager(), false);
                break;
            case 2:
                fragment = NotificationFragment.newInstance();
                fragment.setListener(this);
                fragment.show(getSupportFragmentManager(), false);
                break;
            case 3:
                fragment = MoreFragment.newInstance();
                fragment.setListener(this);
                fragment.show(getSupportFragmentManager(), false);
                break;
        }
        // currentTab is updated before updateTabIcons so the new selection is drawn active, and
        // the bar is made visible on every switch.
        currentTab = tab;
        mTab.setVisibility(View.VISIBLE);
        updateTabIcons();
    }

    /**
     * The field is nulled only after a successful unregister; an exception is printed and leaves
     * it set.
     */
    private void unregisterActionReceiver() {
        try {
            if (actionReceiver != null) {
                unregisterReceiver(actionReceiver);
                actionReceiver = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTabIcons() {
        // A nonzero unread count swaps the inactive notification icon for its "new" variant, and the
        // active icon wins when that tab is selected. With currentTab 0 and 3 unread, the
        // notification tab shows icon_tab_notification_new.
        int unreadCount = presenter.getUnreadCount();

        // Drawable lookups are caught and printed, leaving the icons as they were; the unread
        // count query above sits outside this try.
        try {
            mTabHomeImg.setImageDrawable(getDrawable(currentTab == 0 ? R.drawable.icon_tab_home_active : R.drawable.icon_tab_home_inactive));
            mTabPaymentImg.setImageDrawable(getDrawable(currentTab == 1 ? R.drawable.icon_tab_payment_active : R.drawable.icon_tab_payment_inactive));
            mTabNotificationImg.setImageDrawable(getDrawable(currentTab == 2 ? R.drawable.icon_tab_notification_active : (unreadCount == 0) ? R.drawable.icon_tab_notification_inactive : R.drawable.icon_tab_notification_new));
            mTabMoreImg.setImageDrawable(getDrawable(currentTab == 3 ? R.drawable.icon_tab_more_active : R.drawable.icon_tab_more_inactive));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like each tutorial method in this class, it creates a new tutorial fragment, registers this
     * activity as its listener and shows it on the support fragment manager.
     */
    @Override
    public void showZteEnergySaverTutorial() {
        BaseFragment fragment = TutorialZTEEnergySaverFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showPinDialog() {
        // Returns early while a dialog is already up; the flag resets in onPinEntered.
        if (pinDialogShown) {
            return;
        }

        pinDialogShown = true;

        PinCodeDialog dialogFragment = PinCodeDialog.newInstance();
        // Not cancelable, so back or an outside tap cannot dismiss it; this activity receives
        // onPinEntered through the listener.
        dialogFragment.setCancelable(false);
        dialogFragment.setListener(this);
        dialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void showStartTutorial() {
        // Returns without showing anything when getFragmentManager returns null.
        if (getFragmentManager() == null) {
            return;
        }

        BaseFragment fragment = TutorialStartFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showHomeTab() {
        if (getFragmentManager() == null) {
            return;
        }

        showTab(0);
    }

    @Override
    public void showAppUsageTutorial() {
        BaseFragment fragment = TutorialAppUsageFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    /**
     * Shown from onRequestPermissionsResult when a request is refused; the positive button leads
     * to app settings through onSettingsClicked.
     */
    void showCameraPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_camera_permission_disabled));

        builder.setPositiveButton(R.string.button_settings, (dialog, which) -> onSettingsClicked(dialog, which));
        builder.setNegativeButton(R.string.button_cancel, (dialog, which) -> onCancelClicked(dialog, which));

        builder.show();
    }

    @Override
    public void showHuaweiAutorunTutorial() {
        BaseFragment fragment = TutorialHuaweiAutorunFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showFinishTutorial() {
        BaseFragment fragment = TutorialFinishFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showBlockedPinCode() {
        try {
            // finish runs only after startActivity succeeds, so this screen leaves the back stack;
            // if starting fails, the error is printed and the activity stays.
            startActivity(BlockedPinCodeActivity.newIntent(this));
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showXiaomiTutorial() {
        BaseFragment fragment = TutorialXiaomiOptimizationFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showOppoTutorial() {
        BaseFragment fragment = TutorialOppoEnergySaverFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showAutoStartTutorial() {
        BaseFragment fragment = TutorialAutoStartFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its request or result code, clears the PIN request before the result
        // is passed on to super.
        presenter.setPinRequested(false);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAccessibilityTutorial() {
        BaseFragment fragment = TutorialAccessibilityFragment.newInstance(true);
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showBatteryTutorial() {
        BaseFragment fragment = TutorialBatteryOptimizationFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showLenovoTutorial() {
        BaseFragment fragment = TutorialLenovoAutorunFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showMeizuTutorial() {
        BaseFragment fragment = TutorialMeizuAutorunFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Injection fills presenter, so it must come before attachView. ButterKnife.bind needs the
        // layout set just above.
        getComponent().inject(this);

        ButterKnife.bind(this);

        presenter.attachView(this);
        presenter.trackScreen(this, "MainActivity");

        // Resets the PIN request first; the intent extras below may set it again.
        presenter.clearPinRequest();

        // Registered here and unregistered in onDestroy, so the receiver stays active while the
        // activity is stopped.
        registerActionReceiver();

        helper = new ActivityHelper();

        Intent intent = getIntent();

        // A missing intent and a missing extra both give false.
        accessRequested = (intent != null && intent.getBooleanExtra("show_access", false));

        if (intent != null) {
            boolean pinCode = intent.getBooleanExtra("open_pin_code", false);

            // Either extra requests the PIN, and with neither the request is cleared explicitly.
            presenter.setPinRequested(pinCode || accessRequested);

            // Writes false back into the activity's intent, so later reads of open_pin_code from
            // it return false.
            getIntent().putExtra("open_pin_code", false);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources and strings then resolve through the context returned by LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Explicit intent to this activity, also limited to the caller's package.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class).setPackage(context.getPackageName());
    }

    @Override
    protected void onDestroy() {
        // The null check covers a presenter that injection never set.
        if (presenter != null) {
            presenter.detach();
        }

        helper = null;

        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        unregisterActionReceiver();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing finishes the activity only when a PIN dialog is open and the launch asked for
        // access; without either, a pause leaves it running.
        if (pinDialogShown && accessRequested) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // allGranted turns false at the first denied permission for which
        // DeviceUtils.shouldShowRationale returns true, and the loop stops there. A denied
        // permission for which it returns false leaves allGranted true. Example: results GRANTED
        // then DENIED, with true for the second, give allGranted false and, from API 23 (M), the
        // camera permission dialog. An empty result array shows nothing.
        boolean allGranted = true;
        boolean neverShow = false;

        for (int j = 0; j < grantResults.length; j++) {
            int grantResult = grantResults[j];
            String permission = permissions[j];

            neverShow = neverShow || DeviceUtils.shouldShowRationale(permission);

            if (grantResult != PackageManager.PERMISSION_GRANTED && DeviceUtils.shouldShowRationale(permission)) {
                allGranted = false;
                break;
            }
        }

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            if (!allGranted) {
                showCameraPermissionDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume sends payment_complete limited to this package, the same broadcast
        // onPurchaseSuccess sends; this activity's own receiver does not listen for it.
        getApplicationContext().sendBroadcast(new Intent("payment_complete").setPackage(getPackageName()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another activity, so the presenter re-picks
        // what to show each time.
        presenter.route();
    }

    @Override
    public void showProtectedAppsTutorial() {
        BaseFragment fragment = TutorialProtectedAppsFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showHuaweiNotificationsTutorial() {
        BaseFragment fragment = TutorialHuaweiNotificationsFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void onPurchaseSuccess() {
        // Order after a purchase: log, inform the user, reload the account, then broadcast
        // payment_complete within this package.
        presenter.logEvent("payment_in_app_purchase_consume");
        ErrorDialogs.showInfoDialog(this, R.string.payment_successfull);

        presenter.refreshAccount();

        getApplicationContext().sendBroadcast(new Intent("payment_complete").setPackage(getPackageName()));
    }

    /**
     * Every tab click first asks isClickAllowed. When it refuses, nothing is logged and the selection
     * stays.
     */
    @OnClick(R.id.tab_home)
    public void tabHomeClicked() {
        if (!isClickAllowed()) {
            return;
        }

        presenter.logEvent("tab_home");

        showTab(0);
    }

    @OnClick(R.id.tab_more)
    public void tabMoreClicked() {
        if (!isClickAllowed()) {
            return;
        }

        presenter.logEvent("tab_more");

        showTab(3);
    }

    @OnClick(R.id.tab_notification)
    public void tabNotificationClicked() {
        if (!isClickAllowed()) {
            return;
        }

        presenter.logEvent("tab_notification");

        showTab(2);
    }

    @OnClick(R.id.tab_payment)
    public void tabPaymentClicked() {
        if (!isClickAllowed()) {
            return;
        }

        presenter.logEvent("tab_payment");

        showTab(1);
    }

    @Override
    public void showDrawOverlaysTutorial() {
        BaseFragment fragment = TutorialDrawOverlaysFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void onPurchaseError(final int errorCode) {
        // The code is appended to the event name, so code 7 logs "payment_in_app_purchase_err 7",
        // and the same code selects the error dialog.
        presenter.logEvent("payment_in_app_purchase_err " + errorCode);
        ErrorDialogs.showErrorDialog(this, errorCode);
    }

    @Override
    public void showSamsungTutorial() {
        BaseFragment fragment = TutorialSamsungAutorunFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showGoogleServiceTutorial() {
        BaseFragment fragment = TutorialGoogleServiceFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), false);
    }

    @Override
    public void showLogin() {
        try {
            startActivity(LoginActivity.newIntent(this));
            // finish follows a successful start only; a failure is printed and this screen stays.
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createActionReceiver() {
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // An intent without an action becomes an empty string, which matches no case
                    // and is ignored; switching on a null String would throw.
                    String action = "";
                    if (intent.getAction() != null) {
                        action = intent.getAction();
                    }

                    switch (action) {
                        case "pincode_entered":
                            presenter.refreshNightModeState();
                            break;
                        case "logout":
                            // logout and expired_token_logout differ only in the second argument
                            // passed to onRemoveRequested.
                            presenter.onRemoveRequested(false, true);
                            break;
                        case "expired_token_logout":
                            presenter.onRemoveRequested(false, false);
                            break;
                        case "refresh_account":
                            presenter.refreshAccount();
                            // Icons are redrawn right after the refresh call so the notification
                            // badge follows the unread count.
                            updateTabIcons();
                            break;
                        case "open_tab_payment":
                            // Switches to the payment tab without the isClickAllowed check or the
                            // event a tap logs.
                            showTab(1);
                            break;
                    }
                }
                catch (Exception e) {
                    // Failures from presenter calls are printed so they do not escape onReceive.
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void closeScreen() {
        // Closing goes through back handling, so it behaves like a back press.
        onBackPressed();
    }

    @Override
    public void onPinEntered() {
        // Clears the guard so showPinDialog can open a new dialog, and onPause no longer finishes
        // the activity on this dialog's account.
        pinDialogShown = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void nextStep() {
        // Makes the same presenter call as the pincode_entered broadcast.
        presenter.refreshNightModeState();
    }
}
