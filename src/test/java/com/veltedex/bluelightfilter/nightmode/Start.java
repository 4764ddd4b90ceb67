/*
 * Launches the app under Robolectric from its launcher intent, with a local ApiServer whose url is
 * handed over through a system property. follow() lets the main looper run, then chases any
 * activity the current screen started. It finally prints the texts of the last screen and of any
 * showing dialog. Each id in the tap property clicks a view and is followed the same way. The
 * server is stopped in finally, so a failing step still releases its port.
 */
package com.veltedex.bluelightfilter.nightmode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.ApiService;
import server.ApiServer;

/**
 * The start command (README "Start"): launches the app's launcher screen through the manifest and the App class,
 * with the server stand-in running, follows the screens it opens and prints the one reached and its visible texts.
 * -Dtap=id1,id2 taps views by id name on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        // Set before launching, so every screen started below sees the server's url.
        System.setProperty(ApiService.BASE_URL_PROPERTY, server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Activity screen = follow(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            // An unset property gives "", which split turns into one empty entry that the isEmpty
            // check skips. An unknown id name resolves to 0, finds no view, and the click then
            // throws.
            for (String id : System.getProperty("tap", "").split(",")) {
                if (!id.isEmpty()) {
                    System.out.println("Tap: " + id);
                    screen.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
                    // A tap may open another screen, so follow runs again and its result becomes
                    // the current screen.
                    screen = follow(screen);
                }
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The launcher intent names the activity only by class name, so the class is loaded by
        // reflection. setup then drives it through create, start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity follow(Activity screen) throws Exception {
        // Forty rounds of a 25 ms sleep followed by an idle give background work about a second to
        // post its results back to the main looper before the screen is read.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity consumes the intent. If the intent names a component, that
        // activity is launched and followed in turn, so the chain ends at the first screen that
        // starts nothing. An intent without a component is not followed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            return follow(launch(next));
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        // Dialogs have their own windows outside the activity's decor view, so showing
        // DialogFragment dialogs are printed separately.
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("Dialog: " + fragment.getClass().getSimpleName());
                    print(dialog.getWindow().getDecorView());
                }
            }
        }
        return screen;
    }

    /**
     * Skips a view that is not visible together with all its children. Otherwise it prints
     * non-empty TextView text, which includes buttons, and descends depth-first in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
