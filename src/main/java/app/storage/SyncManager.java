/*
 * Central repository for the presenters: local flags live in ParentalControlPrefs, records in
 * Storage, and server calls go through a lazily built ApiService. Most server methods wrap the
 * Retrofit Single in onMain, which runs it on the io scheduler, delivers on the main thread and
 * turns a 401 into a one-time sign-out broadcast. Sign-in calls go through signIn, which stores
 * tokens and account data before subscribers see the answer. Read methods open a Realm, query
 * Storage and close it again. Some checks, such as isPinBlocked, also clear stale state as a side
 * effect.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Map;

import app.config.ParentalControlPrefs;
import app.data.model.DeviceAccountInfo;
import app.data.model.PaymentProfileSnapshot;
import app.payments.PaymentResult;
import auth.model.ApiEnvelope;
import auth.model.AuthResponse;
import auth.model.PasswordTokenResponse;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import notifications.NotificationDto;

import database.Storage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import apps.AppEntry;

/**
 * The one repository every presenter gets: local state in ParentalControlPrefs, data in Storage.
 */
public class SyncManager {

    private static final String TAG = "SyncManager";

    protected final Context context;

    /**
     * Shared with every presenter through getPrefs and getStorage, and never replaced after
     * construction.
     */
    protected final ParentalControlPrefs prefs;

    protected final Storage storage;

    public SyncManager(Context context, ParentalControlPrefs prefs, Storage storage) {
        this.context = context;
        this.prefs = prefs;
        this.storage = storage;
    }

    public ParentalControlPrefs getPrefs() {
        return prefs;
    }

    public Storage getStorage() {
        return storage;
    }

    public boolean isLoggedIn() {
        String token = prefs.getAuthToken();
        // Both the authorized flag and a non-empty token are needed. After a 401 the flag is
        // cleared while the token stays, so this then reads false.
        return prefs.isAuthorized() && token != null && !token.isEmpty();
    }

    /**
     * PIN entry is blocked until the stored block time (epoch millis) has passed; a passed block
     * is cleared here.
     */
    public boolean isPinBlocked() {
        if (!prefs.isPincodeBlocked()) {
            return false;
        }
        // An unparsable or missing time leaves 0, which counts as passed, so the block is cleared.
        long until = 0;
        try {
            until = Long.parseLong(prefs.getPincodeBlockedTime());
        } catch (Exception ignored) {
        }
        // Example: a block time of 1,000,300,000 with now at 1,000,000,000 stays blocked. At
        // 1,000,300,000 or later the flags are cleared and false is returned.
        if (System.currentTimeMillis() < until) {
            return true;
        }
        prefs.setPincodeBlocked(false);
        prefs.setPincodeBlockedTime(null);
        return false;
    }

    public long getPinBlockedRemaining() {
        try {
            // Clamped at 0, so a passed block reads 0; with the same numbers as above, 300,000 ms
            // remain. A missing or bad time also gives 0.
            return Math.max(0, Long.parseLong(prefs.getPincodeBlockedTime()) - System.currentTimeMillis());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Built on first use by api() and kept for the life of this object.
     */
    private ApiService api;

    /** The server client, built on first use from the ApiService.BASE_URL_PROPERTY setting. */
    protected ApiService api() {
        // The base URL property is read only on this first call; later changes to it do not affect
        // this instance.
        if (api == null) {
            api = ApiService.create();
        }
        return api;
    }

    /** Runs a request off the main thread and answers on it (presenters touch views in their callbacks). */
    protected <T> Single<T> onMain(Single<T> request) {
        // doOnError sits after observeOn, so onRequestError runs on the main thread. It only
        // observes; the error still reaches the subscriber.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onRequestError);
    }

    /** The server no longer takes the stored login (401): it ends here, once, and the main screen signs out. */
    private void onRequestError(Throwable error) {
        // isLoggedIn turns false after setAuthorized(false), so a burst of 401 answers sends the
        // broadcast only once. Other errors, and 401s while signed out, are left to the caller.
        if (error instanceof retrofit2.HttpException && ((retrofit2.HttpException) error).code() == 401 && isLoggedIn()) {
            prefs.setAuthorized(false);
            // setPackage keeps the broadcast inside this app.
            context.sendBroadcast(new Intent("expired_token_logout").setPackage(context.getPackageName()));
        }
    }

    /** The request fields (name, value pairs) plus this device's identity. */
    private Map<String, String> withDevice(String... pairs) {
        Map<String, String> body = fields(pairs);
        // The device fields are added after the pairs, so they overwrite a pair with the same
        // name.
        body.put("device_identifier", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        body.put("device_name", Build.MODEL);
        body.put("os_type", "android");
        body.put("push_token", prefs.getPushToken());
        return body;
    }

    /** An answer that carries a login (tokens, account, device) is stored before the caller sees it. */
    private Single<ApiEnvelope<AuthResponse>> signIn(Single<ApiEnvelope<AuthResponse>> request) {
        // doOnSuccess is attached before onMain, so the store writes run on the io thread and
        // finish before the main thread sees the answer. An answer with no data stores nothing and
        // leaves the user signed out.
        return onMain(request.doOnSuccess(envelope -> {
            if (envelope.data != null) {
                // Tokens are stored as the server sends them. bearer later sends the access token
                // unchanged as the Authorization value.
                prefs.setAuthToken(envelope.data.tokens.accessToken);
                prefs.setRefreshToken(envelope.data.tokens.refreshToken);
                prefs.setAuthorized(true);
                storage.savePaymentProfile(envelope.data.account);
                storage.saveDeviceAccount(envelope.data.device);
            }
        }));
    }

    public Single<ApiEnvelope<AuthResponse>> loginWithEmail(String email, String password) {
        return signIn(api().login(withDevice("email", email, "password", password)));
    }

    public Single<ApiEnvelope<AuthResponse>> loginWithGoogle(String email, String name, String idToken) {
        return signIn(api().loginWithGoogle(withDevice("email", email, "name", name, "id_token", idToken)));
    }

    /** data == null: the server mailed a code to confirm the email. */
    public Single<ApiEnvelope<AuthResponse>> registerAccount(String email, String password, String name) {
        return signIn(api().register(withDevice("email", email, "password", password, "name", name)));
    }

    public Single<ApiEnvelope<AuthResponse>> registerWithCode(String email, String name, String password, String code) {
        return signIn(api().verifyRegistration(withDevice("email", email, "name", name, "password", password, "code", code)));
    }

    public Completable forgotPassword(String email) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        // The answer body is dropped; only success or failure reaches the caller.
        return onMain(api().forgotPassword(body)).ignoreElement();
    }

    public Single<ApiEnvelope<PasswordTokenResponse>> verifyPasswordCode(String email, String code) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("code", code);
        // No device fields are sent and nothing is stored; the caller keeps the password token for
        // resetPassword.
        return onMain(api().verifyPasswordCode(body));
    }

    public Single<ApiEnvelope<AuthResponse>> resetPassword(String email, String password, String passwordToken) {
        return signIn(api().resetPassword(withDevice("email", email, "password", password, "password_token", passwordToken)));
    }

    public void logEvent(String event) {
        // Events are only written to the log.
        Log.i(TAG, "event " + event);
    }

    // Licence, payments, support and notifications (server calls carry the login's access token).

    /** The stored header value already reads "Bearer <token>". */
    private String bearer() {
        return prefs.getAuthToken();
    }

    private static Map<String, String> fields(String... pairs) {
        Map<String, String> body = new HashMap<>();
        // Names and values alternate. An odd count throws ArrayIndexOutOfBoundsException on the
        // last name, and a repeated name keeps its last value. Example: ("code", "42") gives
        // {code=42}.
        for (int i = 0; i < pairs.length; i += 2) {
            body.put(pairs[i], pairs[i + 1]);
        }
        return body;
    }

    public PaymentProfileSnapshot getPaymentProfile() {
        // The Realm is closed in finally, even when the query or the conversion throws. The
        // snapshot is built before the close.
        Realm realm = Realm.getDefaultInstance();
        try {
            return PaymentProfileSnapshot.fromRecord(storage.queryPaymentProfile(realm));
        } finally {
            realm.close();
        }
    }

    public DeviceAccountInfo getDeviceAccountInfo() {
        // SimpleDateFormat is not thread-safe, so both formats are made per call. One uses
        // 'yyyy-MM-dd HH:mm:ss' in UTC; the other uses 'dd.MM.yyyy HH:mm' in the default locale
        // and zone. DeviceAccountInfo.fromAccount decides how each is applied.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Realm realm = Realm.getDefaultInstance();
        try {
            return DeviceAccountInfo.fromAccount(storage.queryDeviceAccount(realm),
                    new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()), serverFormat);
        } finally {
            realm.close();
        }
    }

    /** The account (licence) and this device as the server has them now, stored before the caller sees them. */
    public Single<ApiEnvelope<AuthResponse>> refreshAccount() {
        // Unlike signIn, this leaves the tokens alone; only the licence and device records are
        // replaced. An answer without data leaves both records as they were.
        return onMain(api().account(bearer()).doOnSuccess(envelope -> {
            if (envelope.data != null) {
                storage.savePaymentProfile(envelope.data.account);
                storage.saveDeviceAccount(envelope.data.device);
            }
        }));
    }

    /** The server checks a Play purchase before it may be consumed. */
    public Single<ApiEnvelope<Object>> verifyPurchase(String purchaseToken, String sku) {
        // Returned as Retrofit builds it, without onMain. The caller picks the threads, and a 401
        // here does not trigger the sign-out broadcast.
        return api().verifyPurchase(bearer(), fields("purchase_token", purchaseToken, "sku", sku));
    }

    public Single<ApiEnvelope<PaymentResult>> payByCode(String code) {
        return onMain(api().payByCode(bearer(), fields("code", code)));
    }

    public Single<ApiEnvelope<PaymentResult>> requestCardForm(String product) {
        return onMain(api().cardForm(bearer(), fields("product", product)));
    }

    public Single<ApiEnvelope<Object>> sendSupportMessage(String name, String message) {
        return onMain(api().sendSupportMessage(bearer(), fields("name", name, "message", message)));
    }

    public Single<ApiEnvelope<List<NotificationDto>>> loadNotifications() {
        return onMain(api().notifications(bearer()));
    }

    public Single<ApiEnvelope<Object>> markNotificationsRead() {
        return onMain(api().markNotificationsRead(bearer()));
    }

    // Night mode and proximity settings: stored locally, then sent to the server.

    public void saveNightModeSettings(boolean on, int type, int intensity, boolean scheduleOn, String scheduleFrom,
                                      String scheduleTo, String whitelistJson) {
        // Writes to Storage only; sending the same values to the server is a separate
        // uploadNightMode call.
        storage.updateNightMode(on, type, intensity, scheduleOn, scheduleFrom, scheduleTo, whitelistJson);
    }

    public void saveProximitySettings(boolean on, int type, int detectionType, int startTimeout, int blockTimeout,
                                      int checkTimeout, int unblockTimeout, boolean vibrationOn, String whitelistJson,
                                      int warningType, float calibratedDistance) {
        // Writes to Storage only; uploadProximityMode sends the values.
        storage.updateProximity(on, type, detectionType, startTimeout, blockTimeout, checkTimeout, unblockTimeout,
                vibrationOn, whitelistJson, warningType, calibratedDistance);
    }

    public Single<ApiEnvelope<Object>> uploadNightMode(boolean on, int type, int intensity, boolean scheduleOn,
                                                       String scheduleFrom, String scheduleTo, String whitelistJson) {
        // The whitelist goes into the body as parsed JSON, not as a string.
        JsonObject body = new JsonObject();
        body.addProperty("is_on", on);
        body.addProperty("type", type);
        body.addProperty("intensity", intensity);
        body.addProperty("is_schedule_on", scheduleOn);
        body.addProperty("schedule_from", scheduleFrom);
        body.addProperty("schedule_to", scheduleTo);
        body.add("whitelist", whitelist(whitelistJson));
        return onMain(api().uploadNightMode(bearer(), body));
    }

    public Single<ApiEnvelope<Object>> uploadProximityMode(boolean on, int type, int detectionType, int startTimeout,
                                                           int blockTimeout, int checkTimeout, int unblockTimeout,
                                                           boolean vibrationOn, String whitelistJson, int warningType,
                                                           float calibratedDistance) {
        // Same layout as the night-mode body, plus the proximity timeouts, warning type and
        // calibration fields.
        JsonObject body = new JsonObject();
        body.addProperty("is_on", on);
        body.addProperty("type", type);
        body.addProperty("warning_type", warningType);
        body.addProperty("detection_type", detectionType);
        body.addProperty("calibrated_distance", calibratedDistance);
        body.addProperty("start_timeout", startTimeout);
        body.addProperty("block_timeout", blockTimeout);
        body.addProperty("check_timeout", checkTimeout);
        body.addProperty("unblock_timeout", unblockTimeout);
        body.addProperty("is_vibration_on", vibrationOn);
        body.add("whitelist", whitelist(whitelistJson));
        return onMain(api().uploadProximityMode(bearer(), body));
    }

    private static JsonElement whitelist(String whitelistJson) {
        try {
            // A null string and text Gson cannot parse both become JSON null, so a bad whitelist
            // never fails the upload.
            return whitelistJson == null ? JsonNull.INSTANCE : JsonParser.parseString(whitelistJson);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** The launcher apps other than this one (id = package name), for the whitelist screens. */
    public List<AppEntry> getLaunchableApps() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppEntry> apps = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Every activity that answers the launcher intent is returned, so one package can appear
        // several times.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // Skips this app and packages already taken, keeping the first launcher entry of each
            // package.
            if (packageName.equals(context.getPackageName()) || packages.contains(packageName)) {
                continue;
            }
            packages.add(packageName);
            AppEntry entry = new AppEntry();
            entry.id = packageName;
            entry.name = String.valueOf(info.loadLabel(pm));
            entry.icon = info.loadIcon(pm);
            apps.add(entry);
        }
        // Sorted by label, ignoring case.
        apps.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        return apps;
    }

    /** This app's accessibility service is enabled (night mode needs it from Android 12 on). */
    public boolean isAccessibilityServiceEnabled() {
        return app.tutorials.AccessibilityHelper.isServiceEnabled(context);
    }

    /** The camera permission proximity warning needs is granted. */
    public boolean hasCameraPermission() {
        // Checked live on each call, not stored.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** The proximity distance was calibrated. */
    public boolean isCalibrated() {
        // Returns the prefs' first-calibration flag unchanged.
        return prefs.isFirstCalibration();
    }
}
