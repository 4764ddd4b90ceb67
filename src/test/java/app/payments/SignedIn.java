/*
 * JUnit rule that runs before each test it wraps: it starts the account server, adds one account
 * and logs in through SyncManager, keeping the device id the login returns. After the test it
 * stops the server. The static helpers drive the main looper so asynchronous results can land.
 */
package app.payments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.veltedex.bluelightfilter.nightmode.App;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.storage.ApiService;
import app.storage.SyncManager;
import server.ApiServer;

/**
 * A test's server stand-in with one account, signed in on this device through SyncManager.
 */
public class SignedIn extends ExternalResource {
    public ApiServer server;
    public JsonObject account;
    public int deviceId;

    @Override
    protected void before() throws Throwable {
        server = startServer();
        account = server.accounts.addUser("ann@example.com", "secret1", "Ann");
        // A one-element array so the lambda can set it; if the login fails, deviceId stays 0 and
        // await gives up after 10 s.
        boolean[] done = new boolean[1];
        syncManager().loginWithEmail("ann@example.com", "secret1").subscribe(e -> {
            deviceId = e.data.device.getId();
            done[0] = true;
        }, Throwable::printStackTrace);
        await(() -> done[0]);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Starts the account server stand-in on 127.0.0.1 and points the app at it. */
    public static ApiServer startServer() throws IOException {
        ApiServer server = ApiServer.start();
        // A system property, so it is visible to the app code in the same process.
        System.setProperty(ApiService.BASE_URL_PROPERTY, server.url());
        return server;
    }

    public SyncManager syncManager() {
        return App.from(RuntimeEnvironment.getApplication()).getAppComponent().repository();
    }

    /** Opens the main screen and taps one of its tabs. */
    public static MainActivity openTab(int tabId) {
        // setup() takes the activity through create, start and resume; the idles run the work it
        // posts before and after the tap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Gives the io threads and the main looper half a second to answer. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (server calls and timers answer on it), for at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 25 ms give the 10 s limit; the condition is checked before each sleep, so
        // a condition that is already true returns at once.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs what the last answer posted; a timeout raises no failure, so the
        // caller's assertions must catch it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
