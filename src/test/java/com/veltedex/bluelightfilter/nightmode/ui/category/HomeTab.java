/*
 * Test rule that brings up a signed-in session and gives tests helpers to act on whatever fragment
 * sits in R.id.container. before() first waits for the account refresh to store the device
 * settings, then builds MainActivity and switches to the home tab. tap, drag and the
 * system-setting helpers then work on that live activity, and uploaded reads back what the server
 * holds for the session's auth token. idle moves the main looper forward, while settle and await
 * come from SignedIn.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import app.data.model.DeviceAccountInfo;
import app.payments.SignedIn;

/**
 * Signed in with the device's settings stored (as after an account refresh), on the main screen's home tab.
 */
public class HomeTab extends SignedIn {
    public ActivityController<MainActivity> screen;
    public MainActivity main;

    @Override
    protected void before() throws Throwable {
        super.before();
        // One-element array so the lambda can set the flag that await polls.
        boolean[] stored = new boolean[1];
        syncManager().refreshAccount().subscribe(e -> stored[0] = true, Throwable::printStackTrace);
        await(() -> stored[0]);
        // Set before MainActivity is built, so it is in place from the screen's first start.
        syncManager().getPrefs().setIntroShown(true);
        screen = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        main = screen.get();
        // Idled before and after the tab click, so the click meets a laid-out screen and the home
        // fragment is committed into the container afterwards.
        idle();
        main.findViewById(R.id.tab_home).performClick();
        idle();
    }

    public static void idle() {
        // Runs main-looper tasks posted or delayed up to one second ahead; each call moves the
        // clock on again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public <T extends View> T view(int id) {
        // Looks only inside the shown fragment's view, so the same id elsewhere in the activity is
        // not found, and a fragment without a view throws NullPointerException.
        return shown().getView().findViewById(id);
    }

    /** Taps a view of the shown screen and lets it load. */
    public void tap(int id) throws InterruptedException {
        // Idles first so a fragment change from an earlier step is committed before view(id) looks
        // the id up.
        idle();
        view(id).performClick();
        settle();
    }

    /** Drags a seek bar of the shown screen to progress and lets go. */
    public void drag(int id, int progress) throws InterruptedException {
        SeekBar bar = view(id);
        bar.setProgress(progress);
        // setProgress does not deliver a release as a finger would, so the listener's
        // onStopTrackingTouch is called by hand with the bar.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
    }

    public DeviceAccountInfo stored() {
        return syncManager().getDeviceAccountInfo();
    }

    /** A field of the device settings the server stand-in holds (JSON text), once it reads expected or after 5 s. */
    public String uploaded(String part, String field, String expected) throws InterruptedException {
        // The lookup is run again after await, so the returned text is read after the wait even
        // when it never matched.
        await(() -> expected.equals(uploaded(part, field)));
        return uploaded(part, field);
    }

    private String uploaded(String part, String field) {
        // The stored token carries a "Bearer " prefix, and settings are looked up under the bare
        // token, e.g. "Bearer abc" is looked up as "abc".
        String token = syncManager().getPrefs().getAuthToken().substring("Bearer ".length());
        // toString of the JSON element keeps JSON form, so strings come back quoted ("\"22:05\"")
        // while numbers and booleans do not ("70", "true").
        return server.settings.settingsFor(token).getAsJsonObject(part).get(field).toString();
    }

    /**
     * Turns this app's accessibility service on or off as the system's settings do: only a service declared for it
     * (bound with BIND_ACCESSIBILITY_SERVICE, its meta-data read) is listed, and it is stored by its flattened name.
     */
    public static void enableAccessibility(boolean enabled) {
        Application app = RuntimeEnvironment.getApplication();
        String services = "";
        for (ResolveInfo declared : app.getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
            // Services without the bind permission are skipped; when several qualify, the last one
            // listed wins, and with enabled false the list stays empty.
            if (enabled && Manifest.permission.BIND_ACCESSIBILITY_SERVICE.equals(declared.serviceInfo.permission)) {
                services = ReflectionHelpers.callConstructor(AccessibilityServiceInfo.class, ClassParameter.from(ResolveInfo.class, declared),
                        ClassParameter.from(Context.class, app)).getComponentName().flattenToString();
            }
        }
        // An empty list also writes ACCESSIBILITY_ENABLED as 0, so turning off clears both
        // settings together.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, services.isEmpty() ? 0 : 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }

    /** Installs a launcher app. */
    public static void installApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        // Registered for the launcher query (ACTION_MAIN with CATEGORY_LAUNCHER), so only code
        // that asks for launcher activities sees the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }
}
