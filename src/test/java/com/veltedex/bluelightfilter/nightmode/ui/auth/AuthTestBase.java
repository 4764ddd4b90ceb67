/*
 * Base class for the auth screen tests. It starts a fresh ApiServer through SignedIn.startServer
 * before each test and stops it after. It also holds the steps the screen tests share: typing,
 * clicking with the main looper advanced, reading the latest alert's message, waiting on work that
 * answers later, and feeding back the results the terms screen and Google's account picker would
 * return. repository() lets subclasses check the login state the screens left behind.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.veltedex.bluelightfilter.nightmode.App;
import com.veltedex.bluelightfilter.nightmode.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.payments.SignedIn;
import app.storage.SyncManager;
import server.ApiServer;

/**
 * The account server stand-in on 127.0.0.1 for each test, and the steps the auth screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AuthTestBase {

    /**
     * Package-private so that subclasses can reach server.accounts to add users, read mailed codes
     * and change limits.
     */
    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = SignedIn.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static SyncManager repository() {
        // Goes through the application's component, so the assertions see the same SyncManager the
        // screens use.
        return App.from(RuntimeEnvironment.getApplication()).getAppComponent().repository();
    }

    /** Requests run on io threads and answer on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // SignedIn.await sets how long to wait; the assert afterwards turns a timeout into a
        // failure instead of a silent pass.
        SignedIn.await(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sets the text directly without key events. The id must name an EditText, or the cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap after the screen's click guard interval. */
    static void click(Activity activity, int id) {
        // Moving the looper clock on by a second gets past the screen's click guard, so a tap
        // right after the previous one is not dropped. The idle afterwards runs what the click
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no alert was shown or the latest one is no longer showing, so callers
        // can compare it with a string directly.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static void waitForAlert(int message) throws InterruptedException {
        String text = RuntimeEnvironment.getApplication().getString(message);
        // Waits rather than checking once, because server-driven alerts appear only after the
        // answer reaches the main looper.
        waitFor(() -> text.equals(dialogText()));
    }

    /** Opens the terms and accepts them there. */
    static void acceptTerms(Activity activity) {
        click(activity, R.id.text_terms_layout);
        // Takes the intent the click started for a result and returns RESULT_OK to it, as the
        // terms screen does on acceptance.
        Intent terms = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(terms, Activity.RESULT_OK, new Intent());
    }

    /** What Google's account picker hands back for a chosen account. */
    static Intent googleResult(String email, String name) throws Exception {
        // The id and token are derived from the email, so different accounts stay distinct.
        JSONObject account = new JSONObject().put("id", "g-" + email).put("tokenId", "id-token-" + email)
                .put("email", email).put("displayName", name).put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", "g-" + email).put("grantedScopes", new JSONArray());
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString()));
    }

    /**
     * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException for
     * the last key, and a repeated key keeps its last value.
     */
    static Map<String, String> fields(String... pairs) {
        Map<String, String> body = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put(pairs[i], pairs[i + 1]);
        }
        return body;
    }
}
