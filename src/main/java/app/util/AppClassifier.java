/*
 * Classifies Android package names for an app-blocking policy. isRestrictable is the main gate: it
 * returns true only when a package matches none of the system, settings, dialer, contacts,
 * keyboard, installer, camera, vendor security and other exclusions. It checks these partly
 * through the private predicates here and partly through inline substring tests, while the public
 * predicates let callers test single categories. Matching is case-sensitive and mixes exact equals
 * with substring contains, so a contains rule also covers any longer name that embeds the text.
 * Only isRestrictable, isTrustedStoreApp and isSettingsApp accept null; the others throw
 * NullPointerException on it.
 */
package app.util;

public class AppClassifier {

    /**
     * The first test matches any package that embeds the substring, while each of the other
     * entries must match the whole package name exactly.
     */
    private static boolean isContactsApp(String currentApp) {
        return currentApp.contains("android.contacts")
                || currentApp.equals("com.htc.contacts")
                || currentApp.equals("com.oneplus.contacts")
                || currentApp.equals("com.samsung.contacts")
                || currentApp.equals("com.asus.contacts");
    }

    /**
     * Exact-name match against three vendor power and permission packages, used only as an
     * exclusion inside isRestrictable.
     */
    private static boolean isLenovoPowerApp(String currentApp) {
        return currentApp.equals("com.lenovo.powerguard")
                || currentApp.equals("com.lenovo.powersetting")
                || currentApp.equals("com.lenovo.security.permissioncontrol");
    }

    /**
     * Exact-name match only, so a suffixed variant of one of these package names is not
     * recognised.
     */
    private static boolean isSamsungTaskApp(String currentApp) {
        return currentApp.equals("com.samsung.android.sm")
                || currentApp.equals("com.samsung.android.lool")
                || currentApp.equals("com.sec.android.app.taskmanager")
                || currentApp.equals("com.sec.android.app.controlpanel");
    }

    private static boolean isMiuiSecurityApp(String currentApp) {
        return currentApp.equals("com.miui.securitycenter")
                || currentApp.equals("com.miui.powerkeeper")
                || currentApp.equals("com.miui.cleanmaster");
    }

    /**
     * The bare platform package "android" is matched exactly, so names that merely contain
     * "android" are not caught, while any name containing "lineageos" is.
     */
    public static boolean isLineageApp(String currentApp) {
        return currentApp.contains("lineageos")
                || currentApp.equals("android");
    }

    /**
     * The two leading substring tests match any input-method package embedding them, so a name
     * containing "inputmethod.latin" matches even when it is not listed; the remaining entries are
     * exact names.
     */
    public static boolean isKeyboardApp(String currentApp) {
        return currentApp.contains("android.inputmethod")
                || currentApp.contains("inputmethod.latin")
                || currentApp.equals("google.android.inputmethod.latin")
                || currentApp.equals("com.nuance.swype.input")
                || currentApp.equals("ca.idi.tekla")
                || currentApp.equals("com.google.android.inputmethod.latin")
                || currentApp.equals("com.google.android.inputmethod.pinyin")
                || currentApp.equals("com.google.android.inputmethod.korean")
                || currentApp.equals("com.google.android.inputmethod.hindi")
                || currentApp.equals("jp.co.omronsoft.iwnnime.ml")
                || currentApp.equals("com.kpt.adaptxt.beta")
                || currentApp.equals("com.kpt.atx.winkit")
                || currentApp.equals("com.aitype.android.p")
                || currentApp.equals("com.syntellia.fleksy.kb")
                || currentApp.equals("com.jb.emoji.gokeyboard")
                || currentApp.equals("org.pocketworkstation.pckeyboard")
                || currentApp.equals("com.whirlscape.minuumkeyboard")
                || currentApp.equals("com.syntellia.fleksy.keyboard")
                || currentApp.equals("com.touchtype.swiftkey")
                || currentApp.equals("com.touchtype.swiftkey.beta")
                || currentApp.equals("com.cootek.smartinputv5")
                || currentApp.equals("com.cootek.smartinputv5.freeoem")
                || currentApp.equals("com.cootek.smartinputv5.language.v5.spanish")
                || currentApp.equals("com.nuance.swype.dtc")
                || currentApp.equals("com.nuance.swype.trial")
                || currentApp.equals("com.dotc.ime.latin.flash")
                || currentApp.equals("com.emoji.keyboard.touchpal")
                || currentApp.equals("com.sec.android.inputmethod")
                || currentApp.equals("ru.yandex.androidkeyboard")
                || currentApp.equals("com.htc.sense.ime")
                || currentApp.equals("com.facemoji.lite.xiaomi");
    }

    /**
     * Because the last test matches any name containing "packageinstaller", every package with
     * that text returns true, e.g. "com.example.packageinstaller.helper".
     */
    public static boolean isPackageInstallerApp(String currentApp) {
        return currentApp.contains("com.google.android.packageinstaller")
                || currentApp.contains("com.android.packageinstaller")
                || currentApp.contains("com.miui.packageinstaller")
                || currentApp.contains("com.lenovo.nebula.packageinstaller")
                || currentApp.contains("com.samsung.android.packageinstaller")
                || currentApp.contains("packageinstaller");
    }

    /**
     * The substring tests for "android.dialer" and "android.incallui" catch variants of those
     * names; the rest are exact names of phone, in-call and telecom packages.
     */
    public static boolean isDialerApp(String currentApp) {
        return currentApp.contains("android.dialer")
                || currentApp.equals("com.android.phone")
                || currentApp.equals("com.android.incallui")
                || currentApp.equals("com.tct.dialer")
                || currentApp.equals("com.samsung.android.incallui")
                || currentApp.equals("com.samsung.android.dialer")
                || currentApp.equals("com.asus.asusincallui")
                || currentApp.equals("com.android.server.telecom")
                || currentApp.equals("com.sonymobile.android.dialer")
                || currentApp.equals("com.lenovo.ideafriend")
                || currentApp.contains("android.incallui");
    }

    /**
     * Null returns false, so a package that could not be determined is never restricted. Otherwise
     * every exclusion must fail: "com.android.settings.intelligence" is excluded by the substring
     * test in isSettingsApp, while "com.example.game" passes all checks and returns true.
     */
    public static boolean isRestrictable(String currentApp) {
        if (currentApp == null) return false;

        return !currentApp.equals("android")
                && !isSettingsApp(currentApp)
                && !currentApp.equals("com.android.settingsaccessibility")
                && !currentApp.contains("lineageos")
                && !currentApp.contains("com.android.systemui")
                && !currentApp.contains("packageinstaller")
                && !currentApp.contains("ua.com.tim_berners.parental_control.callmanager")
                && !isDialerApp(currentApp)
                && !isContactsApp(currentApp)
                && !isKeyguardApp(currentApp)
                && !isKeyboardApp(currentApp)
                && !isMiuiSecurityApp(currentApp)
                && !isSamsungTaskApp(currentApp)
                && !isHuaweiSystemManager(currentApp)
                && !isMediatekSecurityApp(currentApp)
                && !isLenovoPowerApp(currentApp)
                && !isCameraApp(currentApp)
                && !isPackageInstallerApp(currentApp)
                && !currentApp.contains("com.google.android.apps.wallpaper")
                && !currentApp.contains("org.chromium.webview_shell")
                && !currentApp.contains("com.android.customlocale2")
                && !currentApp.contains("com.android.development")
                && !currentApp.contains("com.android.widgetpreview")
                && !currentApp.contains("com.android.stk")
                && !currentApp.contains("com.miui.bugreport")
                && !currentApp.contains("com.huawei.android.thememanager")
                && !currentApp.contains("com.huawei.phoneservice")
                && !currentApp.contains("com.huawei.KoBackup")
                && !currentApp.contains("com.huawei.systemmanager");
    }

    /**
     * Uses substring matches, so "com.android.vending.billing" returns true here, while
     * isPlayStore, which needs the exact name, returns false for it. Null returns false.
     */
    public static boolean isTrustedStoreApp(String currentApp) {
        if (currentApp == null) return false;

        return currentApp.contains("com.android.vending")
                || currentApp.contains("com.huawei.fastapp")
                || currentApp.contains("com.android.documentsui")
                || currentApp.contains("flipboard.boxer.app")
                || currentApp.contains("com.samsung.android.weather");
    }

    /**
     * Case-sensitive substring test: any package with "camera" anywhere in its name matches, e.g.
     * "com.example.camerafilters", but "Camera" with a capital C does not.
     */
    public static boolean isCameraApp(String currentApp) {
        return currentApp.contains("camera");
    }

    private static boolean isHuaweiSystemManager(String currentApp) {
        return currentApp.equals("com.huawei.systemmanager");
    }

    private static boolean isMediatekSecurityApp(String currentApp) {
        return currentApp.equals("com.mediatek.security");
    }

    public static boolean isPlayStore(String currentApp) {
        return currentApp.equals("com.android.vending");
    }

    /**
     * Substring test, so packages whose names extend "com.android.keyguard" also match.
     */
    private static boolean isKeyguardApp(String currentApp) {
        return currentApp.contains("com.android.keyguard");
    }

    public static boolean isSettingsApp(String currentApp) {
        if (currentApp == null) return false;
        return currentApp.contains("com.android.settings");
    }

}
