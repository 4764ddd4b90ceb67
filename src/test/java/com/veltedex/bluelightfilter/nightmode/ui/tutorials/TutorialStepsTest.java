/*
 * Robolectric tests of the setup tutorial a signed-in user sees when MainActivity opens. Before
 * each test, prefs mark the intro as shown and the user as signed in, and every permission the
 * steps check is granted. A test then revokes a permission, installs a package or sets a device
 * maker so that one step falls due. begin opens the screen, moves past the start page and returns
 * the first step. The helpers tap buttons, read the next started activity and simulate a return
 * from settings by cycling the activity's lifecycle; finishes checks the last page and the list
 * screen that follows it. makerStep covers the common pattern of the maker-specific steps.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import static app.payments.SignedIn.await;
import static com.veltedex.bluelightfilter.nightmode.ui.category.HomeTab.enableAccessibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.category.ListDevicesFragment;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.ParentalControlPrefs;
import whitelist.WhitelistIntents;

/**
 * The setup tutorial of a freshly signed-in account, through MainActivity, its presenter and the real steps.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialStepsTest {

    /**
     * ParentalControlPrefs is built on the application context here, and the test reads it to see
     * which tutorial flags a step has stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ParentalControlPrefs prefs = new ParentalControlPrefs(app);
    /**
     * screen is needed to drive lifecycle changes in comeBack; main is null until open runs, which
     * makerStep uses to tell whether the tutorial has begun.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void freshAccountOnASetUpDevice() {
        // Marking the intro as shown and the user as signed in with a token sends MainActivity
        // straight to the main flow.
        prefs.setIntroShown(true);
        prefs.setAuthorized(true);
        prefs.setAuthToken("token-1");
        // Both static fields are set to null before each test, so values left in the JVM by an
        // earlier test do not carry over.
        ReflectionHelpers.setStaticField(WhitelistIntents.class, "whitelistIntents", null);
        ReflectionHelpers.setStaticField(WhitelistIntents.class, "protectIntents", null);
        // With overlay, battery, usage-access and accessibility permissions all granted, no
        // permission step is due; each test revokes only what it needs.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        enableAccessibility(true);
    }

    /**
     * Sets the reported manufacturer and registers the given activities with the package manager,
     * so intents aimed at them resolve.
     */
    private void maker(String manufacturer, ComponentName... screens) {
        ShadowBuild.setManufacturer(manufacturer);
        for (ComponentName screen : screens) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        }
    }

    /** Opens the main screen; with a step due, the tutorial starts: Next on the start step leads to the first one. */
    private Fragment begin() {
        open();
        assertTrue(shown() instanceof TutorialStartFragment);
        next();
        assertTrue(prefs.isTutorialShowing());
        return shown();
    }

    /**
     * setup takes the activity through create, start and resume; idle then lets the presenter's
     * posted work run.
     */
    private void open() {
        screen = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup();
        main = screen.get();
        idle();
    }

    /** The user comes back from the settings screen the step opened. */
    private void comeBack() {
        // Going through pause, stop, start and resume runs the checks a step makes when the user
        // returns, which is how steps with no system signal move forward.
        screen.pause().stop().start().resume();
        idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Moving the looper clock one second ahead also runs tasks posted with a delay, not only those
     * due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Idling first makes sure a pending fragment change has been committed, so shown() returns the
     * current step and not the one before it.
     */
    private void tap(int id) {
        idle();
        shown().getView().findViewById(id).performClick();
        idle();
    }

    private void next() {
        tap(R.id.next);
    }

    /**
     * Each call removes the intent it returns, so two calls in a row see two different starts.
     */
    private Intent opened() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The finish page's Next must lead to the device list and clear the flag marking the tutorial
     * as showing.
     */
    private void finishes() {
        assertTrue(shown() instanceof TutorialFinishFragment);
        next();
        assertTrue(shown() instanceof ListDevicesFragment);
        assertFalse(prefs.isTutorialShowing());
    }

    @Test
    public void setUpDeviceGoesStraightHome() {
        open();
        assertTrue(shown() instanceof ListDevicesFragment);
    }

    @Test
    public void samsungStepOpensTheBatteryScreenThenTheTutorialEnds() {
        ComponentName battery = new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity");
        maker("samsung", battery);
        makerStep(TutorialSamsungAutorunFragment.class, battery, prefs::isTutorialSamsungAutorunShowing);
    }

    @Test
    public void overlayAndBatteryStepsAdvanceOnceGranted() throws InterruptedException {
        // Both permissions are revoked, so the overlay step comes first and the battery step next.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        assertTrue(begin() instanceof TutorialDrawOverlaysFragment);
        next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened().getAction());
        // Granting the permission alone moves the tutorial on with no further tap; the screen
        // changes asynchronously, so await polls for it.
        ShadowSettings.setCanDrawOverlays(true);
        await(() -> shown() instanceof TutorialBatteryOptimizationFragment);
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.veltedex.bluelightfilter.nightmode.DrawOverlaysPermissionChanged".equals(i.getAction())));

        next();
        Intent request = opened();
        // The battery request must name this app as a package: URI in its data.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        await(() -> shown() instanceof TutorialFinishFragment);
        finishes();
    }

    @Test
    public void usageAccessAndAccessibilityStepsAdvanceOnceGranted() throws InterruptedException {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        enableAccessibility(false);
        assertTrue(begin() instanceof TutorialAppUsageFragment);
        next();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, opened().getAction());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        await(() -> shown() instanceof TutorialAccessibilityFragment);

        next();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, opened().getAction());
        enableAccessibility(true);
        await(() -> shown() instanceof TutorialFinishFragment);
        finishes();
        // Granted steps leave their showing flags false, unlike skipped ones.
        assertFalse(prefs.isTutorialAppUsageShowing());
        assertFalse(prefs.isTutorialAccessibilityShowing());
    }

    @Test
    public void skippedStepsStaySkipped() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        enableAccessibility(false);
        assertTrue(begin() instanceof TutorialAppUsageFragment);
        // Skipping a step sets its showing flag to true, which records the step as dealt with, so
        // it is not offered again.
        tap(R.id.skip);
        assertTrue(prefs.isTutorialAppUsageShowing());
        assertTrue(shown() instanceof TutorialAccessibilityFragment);
        tap(R.id.skip);
        assertTrue(prefs.isTutorialAccessibilityShowing());
        finishes();
    }

    @Test
    public void googleServicesStepAsksToFixThemOnlyWhereTheyAre() throws Exception {
        // With the Play services package installed, its step falls due.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        assertTrue(begin() instanceof TutorialGoogleServiceFragment);
        next();
        // Play services' own screen part takes it from there
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl") != null);
        // While Play services is still installed, Next keeps the tutorial on this step.
        assertTrue(shown() instanceof TutorialGoogleServiceFragment);

        // After the package is removed, Next ends the step and the tutorial moves to its finish
        // page.
        shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
        next();
        finishes();
    }

    /** A maker's step: Next opens the maker's screen and the step is kept as done. */
    private void makerStep(Class<? extends Fragment> step, ComponentName screen, BooleanSupplier stored) {
        // Begins the tutorial if the screen is not open yet, and otherwise uses the step already
        // shown, which lets a test check the step before handing over.
        assertTrue((main == null ? begin() : shown()).getClass() == step);
        next();
        assertEquals(screen, opened().getComponent());
        assertTrue(stored.getAsBoolean());
        // Some steps stay on screen after opening the maker's screen and need one more Next;
        // others have already moved on to the finish page.
        if (shown().getClass() == step) {
            next();
        }
        finishes();
    }

    @Test
    public void xiaomiStepsOpenTheBatterySaverThenTheAutostartManager() {
        ComponentName hidden = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
        ComponentName config = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        ComponentName autostart = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        maker("Xiaomi", hidden, config, autostart);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        // The container activity gets a launcher filter, yet Next must still open the config
        // activity, passing this package's name in the package_name extra.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(hidden, launcher);
        assertTrue(begin() instanceof TutorialXiaomiOptimizationFragment);
        next();
        Intent saver = opened();
        assertEquals(config, saver.getComponent());
        assertEquals(app.getPackageName(), saver.getStringExtra("package_name"));
        assertTrue(prefs.isXiaomiOptimizationEnabled());

        // no system call tells about autostart: the step counts once the user came back from the manager
        assertTrue(shown() instanceof TutorialAutoStartFragment);
        next();
        assertEquals(autostart, opened().getComponent());
        assertFalse(prefs.isXiaomiAutoStartEnabled());
        comeBack();
        assertTrue(prefs.isXiaomiAutoStartEnabled());
        finishes();
    }

    @Test
    public void huaweiStepsRunInOrder() {
        // Only the startup manager is registered; the step must open it and then, once the user
        // comes back, show the notifications step.
        ComponentName startup = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        maker("HUAWEI", startup);
        assertTrue(begin() instanceof TutorialHuaweiAutorunFragment);
        next();
        assertEquals(startup, opened().getComponent());
        assertTrue(prefs.isTutorialHuaweiAutorunShowing());
        comeBack();
        assertTrue(shown() instanceof TutorialHuaweiNotificationsFragment);
        next();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened().getAction());
        // Next on the notifications step moves on once the settings screen has been opened, with
        // no need to return first.
        next();
        finishes();
    }

    @Test
    public void huaweiProtectedAppsStep() {
        ComponentName protect = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        maker("HONOR", protect);
        // The notifications step is marked as done, and the EMUI version property is set, so the
        // protected-apps step comes first; its second point must show the "turn off switcher"
        // text.
        prefs.setTutorialHuaweiNotificationsShowing(true);
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_5.0.1");
        assertTrue(begin() instanceof TutorialProtectedAppsFragment);
        assertEquals(app.getString(R.string.tutorial_turn_off_switcher),
                ((TextView) shown().getView().findViewById(R.id.text_point_2)).getText().toString());
        makerStep(TutorialProtectedAppsFragment.class, protect, prefs::isHuaweiAppProtectedEnabled);
    }

    @Test
    public void oppoStep() {
        ComponentName usage = new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
        maker("OPPO", usage);
        // without the background apps screen, the power usage one opens
        shadowOf(app).checkActivities(true);
        makerStep(TutorialOppoEnergySaverFragment.class, usage, prefs::isTutorialOppoEnergiSaverShowing);
    }

    @Test
    public void zteStep() {
        ComponentName saver = new ComponentName("com.zte.powersavemode", "com.zte.powersavemode.appspowersave.PowerSaveManager");
        maker("ZTE", saver);
        makerStep(TutorialZTEEnergySaverFragment.class, saver, prefs::isTutorialZteEnergiSaverShowing);
    }

    @Test
    public void meizuStep() {
        ComponentName smart = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        maker("Meizu", smart);
        makerStep(TutorialMeizuAutorunFragment.class, smart, prefs::isTutorialMeizuAutorunShowing);
    }

    @Test
    public void lenovoStepPrefersThePowerManager() {
        // Both screens are registered, and the power-setting one must be the one opened.
        ComponentName power = new ComponentName("com.lenovo.powersetting", "com.lenovo.powersetting.apprestriction.appmanager.AppRestrictionActivity");
        ComponentName whitelist = new ComponentName("com.lenovo.powerguard", "com.lenovo.ui.whitelist.WhitelistAppsActivity");
        maker("LENOVO", power, whitelist);
        makerStep(TutorialLenovoAutorunFragment.class, power, prefs::isTutorialLenovoAutorunShowing);
    }
}
