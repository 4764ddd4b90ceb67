/*
 * Wraps one private Android preference file as typed getters and setters for login tokens, device
 * and push identifiers, server time data, PIN lock state, verification progress, review prompts,
 * and per-vendor tutorial and power-setting flags. Each instance holds the SharedPreferences
 * object for that file. Android hands out one such object per file name in a process, so every
 * instance reads and writes the same shared state. Every getter returns a fixed default when its
 * key is absent, so getters may be called before any setter. Each setter writes one key through
 * its own editor and apply(), while clearAll removes a chosen set of keys in a single batch.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ParentalControlPrefs {

    /**
     * Used both as the preference file name in the constructor and as a key that clearAll removes.
     * Removing that key drops only an entry with this name inside the file; the file itself and
     * every key not listed in clearAll stay in place.
     */
    public static final String PARENTAL_CONTROL_PREF = "parental_control_pref";
    private static final String AUTHORIZED = "AUTHORIZED";
    private static final String AUTHENTIFICATION = "Authentification";
    private static final String LAST_TIME_ZONE = "LAST_TIME_ZONE";

    //Fields
    public static final String FIELD_1 = "parental_control_field_1";
    public static final String FIELD_2 = "parental_control_field_2";
    public static final String FIELD_3 = "parental_control_field_3";
    /**
     * The auth token is stored under the fourth numbered field key, so that key text must not be
     * reused for another value. Values written through this class always carry the prefix added in
     * setAuthToken.
     */
    private static final String AUTHTOKEN = "parental_control_field_4";

    public static final String FIELD_5 = "parental_control_field_5";
    private static final String REFRESH_TOKEN = "refresh_token";
    /**
     * Public key strings are the names stored on disk. Changing their text leaves values already
     * saved under the old name unreadable through this class.
     */
    public static final String PUSH_TOKEN = "push_token";
    public static final String TOKEN_DEVICE_ID = "token_device_id";

    /**
     * Both server time keys survive clearAll. So do the last local time zone, the device token id
     * and the server Android version.
     */
    private static final String SERVER_TIME_OFFSET = "server_time_offset";
    private static final String SERVER_TIME_ZONE = "server_time_zone";

    private static final String DIAGNOSTIC_UPLOADED_TIME = "DIAGNOSTIC_UPLOADED_TIME";

    private static final String HMS_ENV_READY = "HMS_ENV_READY";

    private static final String APP_VERSION = "APP_VERSION";

    private static final String IS_FIRST_CALIBRATION = "IS_FIRST_CALIBRATION";

    /**
     * The request flag and the three show flags are independent booleans that default to false.
     * Nothing here orders them or clears one when another is set, and clearAll keeps all four.
     */
    private static final String IS_REQUEST_REVIEW = "IS_REQUEST_REVIEW";
    private static final String SHOW_REVIEW = "SHOW_REVIEW";
    private static final String SHOW_SECOND_REVIEW = "SHOW_SECOND_REVIEW";
    private static final String SHOW_THIRD_REVIEW = "SHOW_THIRD_REVIEW";

    /**
     * One boolean per tutorial, each false until set. clearAll resets most of them but not the
     * Samsung and Meizu ones, which keep their value across a clear.
     */
    private static final String IS_TUTORIAL_SAMSUNG_AUTORUN_SHOWING = "IS_TUTORIAL_SAMSUNG_AUTORUN_SHOWING";
    private static final String IS_TUTORIAL_OPPO_ENERGI_SAVER_SHOWING = "IS_TUTORIAL_OPPO_ENERGI_SAVER_SHOWING";
    private static final String IS_TUTORIAL_ZTE_ENERGI_SAVER_SHOWING = "IS_TUTORIAL_ZTE_ENERGI_SAVER_SHOWING";
    private static final String IS_TUTORIAL_MEIZU_AUTORUN_SHOWING = "IS_TUTORIAL_MEIZU_AUTORUN_SHOWING";
    private static final String IS_TUTORIAL_HUAWEI_AUTORUN_SHOWING = "IS_TUTORIAL_HUAWEI_AUTORUN_SHOWING";
    private static final String IS_TUTORIAL_HUAWEI_NOTIFICATIONS_SHOWING = "IS_TUTORIAL_HUAWEI_NOTIFICATIONS_SHOWING";
    private static final String IS_TUTORIAL_LENOVO_AUTORUN_SHOWING = "IS_TUTORIAL_LENOVO_AUTORUN_SHOWING";
    private static final String IS_TUTORIAL_APP_USAGE_SHOWING = "IS_TUTORIAL_APP_USAGE_SHOWING";
    private static final String IS_TUTORIAL_ACCESSIBILITY_SHOWING = "IS_TUTORIAL_ACCESSIBILITY_SHOWING";

    /**
     * These vendor power-setting flags all default to false and are all removed by clearAll.
     */
    private static final String HUAWEI_APP_PROTECTED_ENABLED = "huawei_app_protected_enabled";

    private static final String XIAOMI_AUTO_START_ENABLED = "xiaomi_auto_start_enabled";
    private static final String XIAOMI_OPTIMIZATION_ENABLED = "xiaomi_optimization_enabled";
    private static final String IS_TUTORIAL_XIAOMI_SECOND_SPACE_SHOWING = "is_tutorial_xiaomi_second_space_showing";

    public static final String LAST_VERSION_UPDATE_SEEN = "LAST_VERSION_UPDATE_SEEN";

    /**
     * PIN state is spread over four keys that are written one at a time. Nothing here keeps
     * enabled, blocked, code and blocked time consistent with each other, but clearAll removes all
     * four together.
     */
    public static final String IS_PINCODE_ENABLED = "is_pincode_enabled";
    public static final String IS_PINCODE_BLOCKED = "is_pincode_blocked";
    public static final String PINCODE = "pincode";

    /**
     * Despite the flag-like name, this key holds a time string, not a boolean. SharedPreferences
     * throws ClassCastException if it is read with getBoolean.
     */
    public static final String IS_PINCODE_BLOCKED_TIME = "is_pincode_blocked_time";

    public static final String IS_VERIFYING_CODE_RESTORE_PASSWORD = "IS_VERIFYING_CODE_RESTORE_PASSWORD";

    public static final String IS_REMOVING_APP = "IS_REMOVING_APP";

    public static final String IS_INTRO_SHOWN = "IS_INTRO_SHOWN";

    public static final String IS_TUTORIAL_SHOWING = "is_tutorial_showing";

    public static final String IS_VERIFYING_CODE = "IS_VERIFYING_CODE";
    /**
     * Holds a string, not a flag. It is read back as null when absent and is removed by clearAll
     * along with the two verifying flags.
     */
    public static final String IS_VERIFYING_CODE_DATA = "IS_VERIFYING_CODE_DATA";

    public static final String APP_SETTING = "app_setting";
    /**
     * Shared with every other instance opened on the same file name in this process, so a write
     * made through one instance is visible to all the others at once.
     */
    @NonNull
    private final SharedPreferences preferences;

    /**
     * The context is used only to open the file and is not kept. MODE_PRIVATE limits the file to
     * this app's user id, and a null context fails here with a NullPointerException.
     */
    public ParentalControlPrefs(Context context) {
        this.preferences = context.getSharedPreferences(PARENTAL_CONTROL_PREF, Context.MODE_PRIVATE);
    }

    public boolean isRequestReview() {
        return preferences.getBoolean(IS_REQUEST_REVIEW, false);
    }

    public void setRequestReview(boolean requestReview) {
        // Each setter creates a fresh editor and calls apply(). apply() updates the in-memory map
        // at once and writes to disk in the background, and the caller is never told whether the
        // disk write failed.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_REQUEST_REVIEW, requestReview);
        editor.apply();
    }

    public boolean isShowReview() {
        return preferences.getBoolean(SHOW_REVIEW, false);
    }

    public void setShowReview(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOW_REVIEW, value);
        editor.apply();
    }

    public boolean isShowSecondReview() {
        return preferences.getBoolean(SHOW_SECOND_REVIEW, false);
    }

    public void setShowSecondReview(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOW_SECOND_REVIEW, value);
        editor.apply();
    }

    public boolean isShowThirdReview() {
        return preferences.getBoolean(SHOW_THIRD_REVIEW, false);
    }

    public void setShowThirdReview(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOW_THIRD_REVIEW, value);
        editor.apply();
    }

    public boolean isHmsEnvReady() {
        return preferences.getBoolean(HMS_ENV_READY, false);
    }

    /**
     * Defaults to false, and clearAll leaves this key in place.
     */
    public boolean isFirstCalibration() {
        return preferences.getBoolean(IS_FIRST_CALIBRATION, false);
    }

    public void setFirstCalibration(boolean first) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_FIRST_CALIBRATION, first);
        editor.apply();
    }

    /**
     * Returns the stored string with its prefix included, exactly as setAuthToken saved it. It
     * returns an empty string when nothing is stored or after clearAll.
     */
    public String getAuthToken() {
        return this.preferences.getString(AUTHTOKEN, "");
    }

    /**
     * Passing null removes the key, after which getAppVersion returns its null default again.
     * clearAll also removes it.
     */
    public void setAppVersion(@Nullable String appVersion) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(APP_VERSION, appVersion);
        editor.apply();
    }

    public String getAppVersion() {
        return this.preferences.getString(APP_VERSION, null);
    }

    /**
     * Returns an empty string when unset. clearAll removes this key but keeps TOKEN_DEVICE_ID, so
     * after a clear only the device id can still be read.
     */
    public String getPushToken() {
        return this.preferences.getString(PUSH_TOKEN, "");
    }

    public void setPushToken(String pushToken) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(PUSH_TOKEN, pushToken);
        editor.apply();
    }

    public String getTokenDeviceId() {
        return this.preferences.getString(TOKEN_DEVICE_ID, "");
    }

    /**
     * Writes TOKEN_DEVICE_ID. PUSH_TOKEN is written only by setPushToken.
     */
    public void setTokenDeviceId(String tokenDeviceId) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(TOKEN_DEVICE_ID, tokenDeviceId);
        editor.apply();
    }

    /**
     * Defaults to an empty string and is removed by clearAll together with the auth token.
     */
    public String getRefreshToken() {
        return this.preferences.getString(REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String refreshToken) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(REFRESH_TOKEN, refreshToken);
        editor.apply();
    }

    /**
     * Stores the argument after the word Bearer and a space, so setAuthToken("abc") saves "Bearer
     * abc" and getAuthToken then returns "Bearer abc". Passing a value that already has the prefix
     * saves "Bearer Bearer abc".
     */
    public void setAuthToken(String authToken) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(AUTHTOKEN, String.format("Bearer %s", authToken));
        editor.apply();
    }

    public void setParentalControlField1(String field1) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(FIELD_1, field1);
        editor.apply();
    }

    public void setParentalControlField2(String field2) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(FIELD_2, field2);
        editor.apply();
    }

    public void setParentalControlField3(String field3) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(FIELD_3, field3);
        editor.apply();
    }

    public void setParentalControlField5(String appName) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(FIELD_5, appName);
        editor.apply();
    }

    /**
     * Returns an empty string when unset or after clearAll.
     */
    public String getParentalControlField3() {
        return this.preferences.getString(FIELD_3, "");
    }

    public void setAuthorized(boolean authorized) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(AUTHORIZED, authorized);
        editor.apply();
    }

    /**
     * Defaults to false. clearAll removes the key, so this returns false after a clear until
     * setAuthorized(true) runs again.
     */
    public boolean isAuthorized() {
        return this.preferences.getBoolean(AUTHORIZED, false);
    }

    public void setAuthentification(boolean authentification) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(AUTHENTIFICATION, authentification);
        editor.apply();
    }

    /**
     * Returns 0 when no offset is saved, so adding the result to a time leaves it unchanged. The
     * key survives clearAll.
     */
    public long getServerTimeOffset() {
        return this.preferences.getLong(SERVER_TIME_OFFSET, 0);
    }

    public void setServerTimeOffset(long serverTimeOffset) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(SERVER_TIME_OFFSET, serverTimeOffset);
        editor.apply();
    }

    /**
     * A null argument removes the key, so getServerTimeZone returns its null default again.
     * clearAll does not touch this key.
     */
    public void setServerTimeZone(String timeZoneId) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(SERVER_TIME_ZONE, timeZoneId);
        editor.apply();
    }

    public String getServerTimeZone() {
        return this.preferences.getString(SERVER_TIME_ZONE, null);
    }

    /**
     * Uses an inline key string instead of a constant, so the text must match the one in
     * getServerAndroidVersion exactly. clearAll does not remove it.
     */
    public void setServerAndroidVersion(int serverAndroidVersion) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt("SERVER_ANDROID_VERSION", serverAndroidVersion);
        editor.apply();
    }

    /**
     * Returns 0 when nothing is stored.
     */
    public int getServerAndroidVersion() {
        return this.preferences.getInt("SERVER_ANDROID_VERSION", 0);
    }

    /**
     * Returns 0 when no time has been stored or after clearAll.
     */
    public long getDiagnosticUploadedTime() {
        return this.preferences.getLong(DIAGNOSTIC_UPLOADED_TIME, 0);
    }

    /**
     * Stores the long as given; this class attaches no unit or clock to it.
     */
    public void setDiagnosticUploadedTime(long datetimeValue) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(DIAGNOSTIC_UPLOADED_TIME, datetimeValue);
        editor.apply();
    }

    public boolean isHuaweiAppProtectedEnabled() {
        return this.preferences.getBoolean(HUAWEI_APP_PROTECTED_ENABLED, false);
    }

    public void setHuaweiAppProtectedEnabled(boolean enabled) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(HUAWEI_APP_PROTECTED_ENABLED, enabled);
        editor.apply();
    }

    public boolean isXiaomiAutoStartEnabled() {
        return this.preferences.getBoolean(XIAOMI_AUTO_START_ENABLED, false);
    }

    public void setXiaomiAutoStartEnabled(boolean enabled) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(XIAOMI_AUTO_START_ENABLED, enabled);
        editor.apply();
    }

    public boolean isXiaomiOptimizationEnabled() {
        return this.preferences.getBoolean(XIAOMI_OPTIMIZATION_ENABLED, false);
    }

    public void setXiaomiOptimizationEnabled(boolean enabled) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(XIAOMI_OPTIMIZATION_ENABLED, enabled);
        editor.apply();
    }

    /**
     * Returns null from the getter when unset. A null argument removes the key, and the value
     * survives clearAll.
     */
    public void setLastTimeZone(String timeZoneId) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(LAST_TIME_ZONE, timeZoneId);
        editor.apply();
    }

    public String getLastTimeZone() {
        return this.preferences.getString(LAST_TIME_ZONE, null);
    }


    /**
     * Stored as an int under a public key, and removed by clearAll.
     */
    public void setLastVersionUpdateSeen(int lastVersionCode) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(LAST_VERSION_UPDATE_SEEN, lastVersionCode);
        editor.apply();
    }

    public void setAppSetting(boolean appSetting) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(APP_SETTING, appSetting);
        editor.apply();
    }

    /**
     * All removals go through one editor and a single apply(), so the whole batch lands in memory
     * at once and readers never see a partly cleared set. Kept keys include the device token id,
     * both server time keys, the last time zone, the server Android version, the review flags, the
     * intro, removing-app, HMS and first-calibration flags, and the Samsung and Meizu tutorial
     * flags.
     */
    public void clearAll() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(PARENTAL_CONTROL_PREF);
        editor.remove(FIELD_1);
        editor.remove(FIELD_2);
        editor.remove(FIELD_3);
        editor.remove(AUTHTOKEN);
        editor.remove(FIELD_5);
        editor.remove(AUTHORIZED);
        editor.remove(AUTHENTIFICATION);
        editor.remove(REFRESH_TOKEN);
        editor.remove(PUSH_TOKEN);
        // These literal keys have no constant in this class, so their text must match exactly
        // whatever code writes them.
        editor.remove("first_uploaded");
        editor.remove(APP_SETTING);
        editor.remove("last_uploading_time");
        editor.remove(IS_PINCODE_BLOCKED);
        editor.remove(IS_PINCODE_ENABLED);
        editor.remove(IS_PINCODE_BLOCKED_TIME);
        editor.remove(PINCODE);
        editor.remove(IS_TUTORIAL_SHOWING);
        editor.remove(IS_TUTORIAL_XIAOMI_SECOND_SPACE_SHOWING);
        editor.remove(IS_TUTORIAL_OPPO_ENERGI_SAVER_SHOWING);
        editor.remove(IS_TUTORIAL_ZTE_ENERGI_SAVER_SHOWING);
        editor.remove(IS_TUTORIAL_HUAWEI_AUTORUN_SHOWING);
        editor.remove(IS_TUTORIAL_HUAWEI_NOTIFICATIONS_SHOWING);
        editor.remove(IS_TUTORIAL_LENOVO_AUTORUN_SHOWING);
        editor.remove(IS_TUTORIAL_APP_USAGE_SHOWING);
        editor.remove(IS_TUTORIAL_ACCESSIBILITY_SHOWING);
        editor.remove(DIAGNOSTIC_UPLOADED_TIME);
        editor.remove(HUAWEI_APP_PROTECTED_ENABLED);
        editor.remove(XIAOMI_AUTO_START_ENABLED);
        editor.remove(XIAOMI_OPTIMIZATION_ENABLED);
        editor.remove(APP_VERSION);
        editor.remove(IS_VERIFYING_CODE);
        editor.remove(IS_VERIFYING_CODE_RESTORE_PASSWORD);
        editor.remove(IS_VERIFYING_CODE_DATA);
        editor.remove(LAST_VERSION_UPDATE_SEEN);
        editor.apply();
    }

    /**
     * Defaults to false. The block time is kept in a separate key, and nothing here sets or clears
     * the two together.
     */
    public boolean isPincodeBlocked() {
        return preferences.getBoolean(IS_PINCODE_BLOCKED, false);
    }

    public void setPincodeBlocked(boolean pincodeBlocked) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_PINCODE_BLOCKED, pincodeBlocked);
        editor.apply();
    }

    public boolean isPincodeEnabled() {
        return preferences.getBoolean(IS_PINCODE_ENABLED, false);
    }

    public void setPincodeEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_PINCODE_ENABLED, enabled);
        editor.apply();
    }

    /**
     * Returns null when no PIN is stored. The value is returned exactly as it was passed to
     * setPincode.
     */
    public String getPincode() {
        return preferences.getString(PINCODE, null);
    }

    /**
     * A null argument removes the stored PIN.
     */
    public void setPincode(String pincode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PINCODE, pincode);
        editor.apply();
    }

    /**
     * Returns the string given to setPincodeBlockedTime, or null. This class neither parses nor
     * checks its format.
     */
    public String getPincodeBlockedTime() {
        return this.preferences.getString(IS_PINCODE_BLOCKED_TIME, null);
    }

    public void setPincodeBlockedTime(String timeString) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(IS_PINCODE_BLOCKED_TIME, timeString);
        editor.apply();
    }

    public boolean isVerifyingCodeRestorePassword() {
        return preferences.getBoolean(IS_VERIFYING_CODE_RESTORE_PASSWORD, false);
    }

    public void setVerifyingCodeRestorePassword(boolean restorePassword) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_VERIFYING_CODE_RESTORE_PASSWORD, restorePassword);
        editor.apply();
    }

    /**
     * IS_REMOVING_APP is not in clearAll's list, so this flag keeps its value after a clear.
     */
    public void setRemovingApp(boolean removingState) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_REMOVING_APP, removingState);
        editor.apply();
    }

    /**
     * Defaults to false. clearAll keeps this key, so the intro stays marked as shown after a
     * clear.
     */
    public boolean isIntroShown() {
        return preferences.getBoolean(IS_INTRO_SHOWN, false);
    }

    public void setIntroShown(boolean shown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_INTRO_SHOWN, shown);
        editor.apply();
    }

    /**
     * A general tutorial flag, separate from the per-vendor ones that follow. clearAll resets it.
     */
    public boolean isTutorialShowing() {
        return preferences.getBoolean(IS_TUTORIAL_SHOWING, false);
    }

    public void setTutorialShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_SHOWING, showing);
        editor.apply();
    }

    /**
     * The Samsung and Meizu tutorial flags are missing from clearAll's list, unlike the other
     * vendor tutorial flags.
     */
    public boolean isTutorialSamsungAutorunShowing() {
        return preferences.getBoolean(IS_TUTORIAL_SAMSUNG_AUTORUN_SHOWING, false);
    }

    public void setTutorialSamsungAutorunShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_SAMSUNG_AUTORUN_SHOWING, showing);
        editor.apply();
    }

    public boolean isTutorialOppoEnergiSaverShowing() {
        return preferences.getBoolean(IS_TUTORIAL_OPPO_ENERGI_SAVER_SHOWING, false);
    }

    public void setTutorialOppoEnergiSaverShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_OPPO_ENERGI_SAVER_SHOWING, showing);
        editor.apply();
    }


    public boolean isTutorialZteEnergiSaverShowing() {
        return preferences.getBoolean(IS_TUTORIAL_ZTE_ENERGI_SAVER_SHOWING, false);
    }

    public void setTutorialZteEnergiSaverShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_ZTE_ENERGI_SAVER_SHOWING, showing);
        editor.apply();
    }

    public boolean isTutorialMeizuAutorunShowing() {
        return preferences.getBoolean(IS_TUTORIAL_MEIZU_AUTORUN_SHOWING, false);
    }

    public void setTutorialMeizuAutorunShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_MEIZU_AUTORUN_SHOWING, showing);
        editor.apply();
    }

    public boolean isTutorialHuaweiAutorunShowing() {
        return preferences.getBoolean(IS_TUTORIAL_HUAWEI_AUTORUN_SHOWING, false);
    }

    public void setTutorialHuaweiAutorunShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_HUAWEI_AUTORUN_SHOWING, showing);
        editor.apply();
    }

    public boolean isTutorialHuaweiNotificationsShowing() {
        return preferences.getBoolean(IS_TUTORIAL_HUAWEI_NOTIFICATIONS_SHOWING, false);
    }

    public void setTutorialHuaweiNotificationsShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_HUAWEI_NOTIFICATIONS_SHOWING, showing);
        editor.apply();
    }

    public boolean isTutorialLenovoAutorunShowing() {
        return preferences.getBoolean(IS_TUTORIAL_LENOVO_AUTORUN_SHOWING, false);
    }

    public void setTutorialLenovoAutorunShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_LENOVO_AUTORUN_SHOWING, showing);
        editor.apply();
    }

    public boolean isTutorialAppUsageShowing() {
        return preferences.getBoolean(IS_TUTORIAL_APP_USAGE_SHOWING, false);
    }

    public void setTutorialAppUsageShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_APP_USAGE_SHOWING, showing);
        editor.apply();
    }

    public boolean isTutorialAccessibilityShowing() {
        return preferences.getBoolean(IS_TUTORIAL_ACCESSIBILITY_SHOWING, false);
    }

    public void setTutorialAccessibilityShowing(boolean showing) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_TUTORIAL_ACCESSIBILITY_SHOWING, showing);
        editor.apply();
    }


    /**
     * The verifying flag, its data and the restore-password flag are stored separately. clearAll
     * removes all three together.
     */
    public boolean isVerifyingCode() {
        return preferences.getBoolean(IS_VERIFYING_CODE, false);
    }

    public void setVerifyingCode(boolean verifyingCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_VERIFYING_CODE, verifyingCode);
        editor.apply();
    }

    @Nullable
    public String getVerifyingCodeData() {
        return preferences.getString(IS_VERIFYING_CODE_DATA, null);
    }

    /**
     * A null argument removes the key, which matches the null default of getVerifyingCodeData.
     */
    public void setVerifyingCodeData(@Nullable String data) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(IS_VERIFYING_CODE_DATA, data);
        editor.apply();
    }
}
