/*
 * Probes the device's package manager for settings screens that govern whether this app may
 * autostart, keep running in the background or be spared from power saving, and builds explicit
 * intents for the ones that exist. Each probe builds an Intent, calls resolveActivity with
 * MATCH_DEFAULT_ONLY, and treats a non-null result as present. The has* and is* methods answer yes
 * or no. Most get* methods return a fresh list holding at most one intent, taken from an ordered
 * fallback chain. loadWhitelistIntents fills two static lists through private add* helpers, and
 * those lists stay null until it runs, so it must be called before getWhitelistIntents or
 * getProtectIntents.
 */
package whitelist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.veltedex.bluelightfilter.nightmode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the two lists below are shared by every caller in the process.
 */
public class WhitelistIntents {
    /**
     * Holds the settings-screen intents collected by loadWhitelistIntents. It stays null until
     * that first call, and getWhitelistIntents hands out this same list object rather than a copy.
     */
    private static List<Intent> whitelistIntents;
    /**
     * Only the protect-screen helper adds to this list, and it adds at most one intent per
     * loadWhitelistIntents call. It is null until that method creates it.
     */
    private static List<Intent> protectIntents;


    /**
     * Builds one explicit component intent and reports whether resolveActivity finds it. The same
     * component string is probed again by the sprd list builder and the whitelist add helper
     * further down, so all three need to change together.
     */
    public static boolean hasLenovoWhitelist(Context context) {
        Intent lenovoIntent = new Intent();
        // 联想白名单
        lenovoIntent.setComponent(new ComponentName("com.lenovo.powerguard", "com.lenovo.ui.whitelist.WhitelistAppsActivity"));
        // resolveActivity returns null when nothing on the device handles the intent, so a missing
        // package gives false rather than an exception.
        return context.getPackageManager().resolveActivity(lenovoIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Tries five candidate screens in a fixed order and returns true at the first one that
     * resolves. The list builder further down nests the same five candidates, in the same order,
     * in else branches, so a true here means that builder returns a one-element list.
     */
    public static boolean hasMeizuPowerManager(Context context) {
        // 魅族白名单0
        Intent meizuIntent0 = new Intent();
        // setClassName with a package and a class name targets one exact activity, so only that
        // component can match.
        meizuIntent0.setClassName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        if (context.getPackageManager().resolveActivity(meizuIntent0, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }
        // 魅族白名单1
        Intent meizuIntent1 = new Intent();
        meizuIntent1.setClassName("com.meizu.safe", "com.meizu.safe.powerui.AppPowerManagerActivity");
        if (context.getPackageManager().resolveActivity(meizuIntent1, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }
        // 魅族白名单2
        Intent meizuIntent2 = new Intent();
        meizuIntent2.setClassName("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity");
        if (context.getPackageManager().resolveActivity(meizuIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }
        // 魅族白名单3
        Intent meizuIntent3 = new Intent();
        meizuIntent3.setClassName("com.meizu.safe", "com.meizu.safe.security.HomeActivity");
        if (context.getPackageManager().resolveActivity(meizuIntent3, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }
        // 魅族白名单 4
        Intent meizuIntent4 = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        // The fifth candidate is matched by action instead of component. With MATCH_DEFAULT_ONLY,
        // only activities that declare the default category are returned, so CATEGORY_DEFAULT is
        // added to match them.
        meizuIntent4.addCategory(Intent.CATEGORY_DEFAULT);
        // Extras play no part in resolution, and this intent is discarded after the lookup, so
        // this extra does not change the result.
        meizuIntent4.putExtra("packageName", context.getPackageName());
        if (context.getPackageManager().resolveActivity(meizuIntent4, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }
        // Reached only when all five lookups came back null.
        return false;
    }

    /**
     * Checks one fixed component. The usage-intents builder further down adds this same component
     * without checking it, so call this first when a caller needs to know the screen exists.
     */
    public static boolean hasOppoPowerUsage(Context context) {
        Intent oppoIntent = new Intent();
        /* OPPO白名单 */
        oppoIntent.setComponent(new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity"));
        return context.getPackageManager().resolveActivity(oppoIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Returns true if either of two screens in the same package resolves. They are checked in the
     * same order the list builder for this pair uses.
     */
    public static boolean hasSamsungBattery(Context context) {
        Intent samsungIntent2 = new Intent();
        samsungIntent2.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"));
        if (context.getPackageManager().resolveActivity(samsungIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }
        // Reached only when the first screen is absent, and the method's result is then whatever
        // this second lookup gives.
        Intent samsungIntent3 = new Intent();
        samsungIntent3.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.appmanagement.AppManagementActivity"));
        return context.getPackageManager().resolveActivity(samsungIntent3, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * MIUI 可能存在的隐藏应用受限制
     */
    public static boolean hasMiuiHiddenApps(Context context) {
        // Returns true only if this hidden-apps component resolves. No other method in the class
        // probes this exact component.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        //设置包名和类名
        intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity"));
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Checks only the first of the three components that the loader's chain tries for this package
     * family, so false here does not mean the loader finds nothing.
     */
    public static boolean hasZtePowerSave(Context context) {
        Intent ztePower = new Intent();
        ztePower.setComponent(new ComponentName("com.zte.powersavemode", "com.zte.powersavemode.appspowersave.PowerSaveManager"));
        return context.getPackageManager().resolveActivity(ztePower, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }


    /**
     * Returns the user-visible label of this app, or the package name if the package manager
     * cannot find it. It fills a label extra for one of the loader's candidates.
     */
    private static String getAppLabel(Context context) {
        String label;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 requests no extra metadata; only the ApplicationInfo needed for the label is
            // read.
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            label = pm.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This fallback means a lookup failure still yields a usable string for the label
            // extra.
            label = context.getPackageName();
        }
        return label;
    }

    // com.huawei.systemmanager com.huawei.systemmanager.power.ui.HwPowerManagerActivity
    public static List<Intent> getHuaweiPowerIntents(Context context) {
        // The list is new on every call. It holds the one power screen when that screen resolves,
        // and is otherwise empty.
        List<Intent> result = new ArrayList<>();

        Intent huaweiManager2 = new Intent();
        huaweiManager2.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity");
        if (context.getPackageManager().resolveActivity(huaweiManager2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            result.add(huaweiManager2);
        }

        return result;
    }


    // HUAWEI 华为白名单
    public static List<Intent> getHuaweiStartupIntents(Context context) {
        List<Intent> result = new ArrayList<>();

        // Tries five candidates in order and adds only the first that resolves, so the list has
        // size zero or one. They are the same five, in the same order, that the startup presence
        // check near the end of the class tests. For example, on a device where only the third
        // resolves, this list holds that third intent and the presence check returns true.
        Intent huaweiManager2 = new Intent();
        huaweiManager2.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
        if (context.getPackageManager().resolveActivity(huaweiManager2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            result.add(huaweiManager2);
        } else {
            Intent huaweiManager3 = new Intent();
            huaweiManager3.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            if (context.getPackageManager().resolveActivity(huaweiManager3, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                result.add(huaweiManager3);
            } else {
                Intent huaweiManager4 = new Intent();
                huaweiManager4.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                if (context.getPackageManager().resolveActivity(huaweiManager4, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    result.add(huaweiManager4);
                } else {
                    Intent huaweiManager5 = new Intent();
                    huaweiManager5.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupAwakedAppListActivity");
                    if (context.getPackageManager().resolveActivity(huaweiManager5, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        result.add(huaweiManager5);
                    } else {
                        Intent huaweiManager6 = new Intent();
                        // The last resort matches by action only, so any activity that declares
                        // this action with the default category can satisfy it.
                        huaweiManager6.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
                        if (context.getPackageManager().resolveActivity(huaweiManager6, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            result.add(huaweiManager6);
                        }
                    }

                }

            }
        }

        return result;
    }

    /**
     * Returns the heartbeat screen if it resolves. Otherwise it falls back to another package's
     * whitelist screen, the same component the single-probe check near the top of the class tests.
     * At most one intent is returned.
     */
    public static List<Intent> getSprdIntents(Context context) {
        List<Intent> result = new ArrayList<>();
        // 展讯白名单
        Intent sprdHeartIntent = new Intent();
        sprdHeartIntent.setComponent(new ComponentName("com.sprd.heartbeatsynchronization", "com.sprd.heartbeatsynchronization.MainActivity"));
        if (context.getPackageManager().resolveActivity(sprdHeartIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            result.add(sprdHeartIntent);
        } else {
            //com.lenovo.ui.whitelist.WhitelistAppsActivity
            // 联想白名单
            Intent lenovoIntent = new Intent();
            // This component string also appears in two other methods of this class; keep them in
            // step if it changes.
            lenovoIntent.setComponent(new ComponentName("com.lenovo.powerguard", "com.lenovo.ui.whitelist.WhitelistAppsActivity"));
            if (context.getPackageManager().resolveActivity(lenovoIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                result.add(lenovoIntent);
            }
        }
        return result;
    }

    public static List<Intent> getMeizuIntents(Context context) {
        List<Intent> result = new ArrayList<>();

        // Nested form of the five-step chain in the boolean check above: the same candidates in
        // the same order, but the first match is returned instead of true. The list is therefore
        // empty exactly when that check returns false.
        Intent meizuIntent0 = new Intent();
        meizuIntent0.setClassName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        if (context.getPackageManager().resolveActivity(meizuIntent0, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            result.add(meizuIntent0);
        } else {
            // 魅族白名单1
            Intent meizuIntent1 = new Intent();
            meizuIntent1.setClassName("com.meizu.safe", "com.meizu.safe.powerui.AppPowerManagerActivity");
            if (context.getPackageManager().resolveActivity(meizuIntent1, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                result.add(meizuIntent1);
            } else {
                // 魅族白名单2
                Intent meizuIntent2 = new Intent();
                meizuIntent2.setClassName("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity");
                if (context.getPackageManager().resolveActivity(meizuIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    result.add(meizuIntent2);
                } else {
                    // 魅族白名单3
                    Intent meizuIntent3 = new Intent();
                    meizuIntent3.setClassName("com.meizu.safe", "com.meizu.safe.security.HomeActivity");
                    if (context.getPackageManager().resolveActivity(meizuIntent3, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        result.add(meizuIntent3);
                    } else {
                        // 魅族白名单 4
                        Intent meizuIntent4 = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                        meizuIntent4.addCategory(Intent.CATEGORY_DEFAULT);
                        // Unlike in the boolean check, this extra stays on a returned intent, so
                        // the screen it starts receives this app's package name under that key.
                        meizuIntent4.putExtra("packageName", context.getPackageName());
                        if (context.getPackageManager().resolveActivity(meizuIntent4, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            result.add(meizuIntent4);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Always returns exactly one intent and never checks that it resolves. Starting it on a device
     * without this component throws ActivityNotFoundException, so callers need to check first or
     * catch that exception.
     */
    public static List<Intent> getOppoBgSettingIntents(Context context) {
        List<Intent> result = new ArrayList<>();

        Intent oppoIntent0 = new Intent();
        oppoIntent0.setComponent(new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting"));
        // The title extra comes from the app_name string resource, and the package extra comes
        // from the running context.
        oppoIntent0.putExtra("title", context.getResources().getString(R.string.app_name)); //你的应用的名字
        oppoIntent0.putExtra("pkgName", context.getPackageName());    //你应用的包名
        oppoIntent0.putExtra("isDotVisible", "false");
        // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-activity context such as a
        // service or the application context. setFlags replaces earlier flags, but none were set
        // before this line.
        oppoIntent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        result.add(oppoIntent0);

        return result;
    }

    /**
     * Tries two screens in one package and returns the first that resolves. The result holds zero
     * or one intent and agrees with the boolean check for the same pair.
     */
    public static List<Intent> getSamsungIntents(Context context) {
        List<Intent> result = new ArrayList<>();

        Intent samsungIntent2 = new Intent();
        samsungIntent2.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"));
        if (context.getPackageManager().resolveActivity(samsungIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            result.add(samsungIntent2);
        } else {
            Intent samsungIntent3 = new Intent();
            samsungIntent3.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.appmanagement.AppManagementActivity"));
            if (context.getPackageManager().resolveActivity(samsungIntent3, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                result.add(samsungIntent3);
            }
        }


        return result;
    }

    /**
     * Like the background-settings builder, this adds its single intent unconditionally. The
     * single-probe boolean method for the same component is the way to learn whether it exists
     * first.
     */
    public static List<Intent> getOppoUsageIntents(Context context) {
        List<Intent> result = new ArrayList<>();

        Intent oppoIntent = new Intent();
        oppoIntent.setComponent(new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity"));
        // No flags or extras are set, so a caller starting this from a non-activity context has to
        // add FLAG_ACTIVITY_NEW_TASK itself.
        result.add(oppoIntent);

        return result;
    }

    /**
     * Writes into the shared whitelist list, so loadWhitelistIntents must create that list first;
     * calling this any earlier would throw NullPointerException. It tries five components across
     * three packages and adds only the first that resolves.
     */
    private static void addAsusIntents(Context context) {
        Intent asusIntent = new Intent();
        asusIntent.setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity"));
        if (context.getPackageManager().resolveActivity(asusIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(asusIntent);
        } else {
            Intent asusIntent2 = new Intent();
            asusIntent2.setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings"));
            if (context.getPackageManager().resolveActivity(asusIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                whitelistIntents.add(asusIntent2);
            } else {
                Intent asusIntent3 = new Intent();
                asusIntent3.setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"));
                // This candidate is identified by its data URI as well as its component. The URI
                // is set before resolution and stays on the intent that gets added.
                asusIntent3.setData(Uri.parse("mobilemanager://function/entry/AutoStart"));
                if (context.getPackageManager().resolveActivity(asusIntent3, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    whitelistIntents.add(asusIntent3);
                } else {
                    // The last two candidates move to other packages, so a device whose main
                    // package lacks all three earlier screens can still match here.
                    Intent asusIntent4 = new Intent();
                    asusIntent4.setComponent(new ComponentName("com.asus.powersaver", "com.asus.powersaver.PowerSaverSettings"));
                    if (context.getPackageManager().resolveActivity(asusIntent4, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        whitelistIntents.add(asusIntent4);
                    } else {
                        Intent asusIntent5 = new Intent();
                        asusIntent5.setComponent(new ComponentName("com.asus.cnmobilemanager", "com.asus.cnmobilemanager.powersaver.PowerSaverSettings"));
                        if (context.getPackageManager().resolveActivity(asusIntent5, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            whitelistIntents.add(asusIntent5);
                        }
                    }
                }
            }
        }

    }

    /**
     * Single candidate, added to the shared list only when it resolves. Like the other add
     * helpers, it needs the list to exist already.
     */
    private static void addYulongIntents(Context context) {
        Intent yulongIntent = new Intent();
        yulongIntent.setComponent(new ComponentName("com.yulong.android.security", "com.yulong.android.seccenter.tabbarmain"));
        if (context.getPackageManager().resolveActivity(yulongIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(yulongIntent);
        }
    }

    /**
     * Single-candidate helper; nothing is added when the component is missing.
     */
    private static void addGioneeIntents(Context context) {
        Intent gioneeIntent = new Intent();
        gioneeIntent.setComponent(new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity"));
        if (context.getPackageManager().resolveActivity(gioneeIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(gioneeIntent);
        }
    }

    /**
     * Adds the protect screen to the protect list only when it resolves and none of the five
     * startup-manager candidates does, so a device with a startup manager gets no protect intent.
     * For example, if the protect screen and the second startup candidate both resolve, nothing is
     * added here.
     */
    private static void addHuaweiProtectIntent(Context context) {
        Intent huaweiProtectIntent0 = new Intent();
        huaweiProtectIntent0.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        if (context.getPackageManager().resolveActivity(huaweiProtectIntent0, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            // This runs up to five more resolveActivity lookups, and only after the protect screen
            // is known to exist.
            if (!isHuaweiStartupManagerPresent(context)) {
                protectIntents.add(huaweiProtectIntent0);
            }
        }
    }

    /**
     * Tries the whitelist screen, then an app-restriction screen in another package, and adds at
     * most one of the two. The restriction package here differs from the one the power-setting
     * check at the bottom probes.
     */
    private static void addLenovoIntents(Context context) {
        // 联想白名单
        Intent lenovoIntent = new Intent();
        lenovoIntent.setComponent(new ComponentName("com.lenovo.powerguard", "com.lenovo.ui.whitelist.WhitelistAppsActivity"));
        if (context.getPackageManager().resolveActivity(lenovoIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(lenovoIntent);
        } else {
            // 联想白名单
            Intent lenovoIntent2 = new Intent();
            lenovoIntent2.setComponent(new ComponentName("com.lenovo.apprestriction", "com.lenovo.apprestriction.appmanager.AppRestrictionActivity"));
            if (context.getPackageManager().resolveActivity(lenovoIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                whitelistIntents.add(lenovoIntent2);
            }
        }
    }

    /**
     * Tries the autoboot screen first and the background-app screen as a fallback, and adds at
     * most one of them.
     */
    private static void addLetvIntents(Context context) {
        // letv
        Intent letvIntent0 = new Intent();
        letvIntent0.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
        if (context.getPackageManager().resolveActivity(letvIntent0, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(letvIntent0);
        } else {
            Intent letvIntent1 = new Intent();
            letvIntent1.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity"));
            if (context.getPackageManager().resolveActivity(letvIntent1, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                whitelistIntents.add(letvIntent1);
            }
        }
    }

    /**
     * One candidate, added only if it resolves.
     */
    private static void addOnePlusIntents(Context context) {
        // oneplus
        Intent oneplusIntent0 = new Intent();
        oneplusIntent0.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
        if (context.getPackageManager().resolveActivity(oneplusIntent0, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(oneplusIntent0);
        }
    }

    /**
     * Tries two candidates in the same package and adds the first that resolves.
     */
    private static void addSonyIntents(Context context) {
        // sony
        Intent intentSony = new Intent();
        intentSony.setComponent(new ComponentName("com.sonymobile.superstamina", "com.sonymobile.superstamina.BatteryOptimizationDialog"));
        if (context.getPackageManager().resolveActivity(intentSony, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(intentSony);
        } else {
            Intent sonyIntent0 = new Intent();
            sonyIntent0.setComponent(new ComponentName("com.sonymobile.superstamina", "com.sonymobile.superstamina.XperiaPowerService"));
            if (context.getPackageManager().resolveActivity(sonyIntent0, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                whitelistIntents.add(sonyIntent0);
            }

        }
    }

    /**
     * Tries four candidates across three packages in order and adds only the first that resolves.
     * One of those packages also has a separate autorun probe in loadWhitelistIntents that is
     * outside this chain, so both can end up in the list.
     */
    private static void addVivoIntents(Context context) {
        Intent vivoIntent0 = new Intent();
        vivoIntent0.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
        if (context.getPackageManager().resolveActivity(vivoIntent0, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(vivoIntent0);
        } else {
            Intent vivoIntent = new Intent();
            vivoIntent.setComponent(new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
            if (context.getPackageManager().resolveActivity(vivoIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                whitelistIntents.add(vivoIntent);
            } else {
                Intent vivoIntent2 = new Intent();
                vivoIntent2.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                if (context.getPackageManager().resolveActivity(vivoIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    whitelistIntents.add(vivoIntent2);
                } else {
                    Intent vivoIntent3 = new Intent();
                    vivoIntent3.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                    if (context.getPackageManager().resolveActivity(vivoIntent3, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        whitelistIntents.add(vivoIntent3);
                    }
                }
            }
        }

    }


    /**
     * Creates each shared list on first use and then appends to it. The lists are never cleared
     * here, so calling this again appends the same resolved intents a second time. The helpers run
     * in a fixed order, and that order sets the order of entries in the whitelist list.
     */
    public static void loadWhitelistIntents(Context context) {
        // These checks must come before any helper call, because the helpers add to the lists
        // without checking for null.
        if (whitelistIntents == null) {
            whitelistIntents = new ArrayList<>();
        }
        if (protectIntents == null) {
            protectIntents = new ArrayList<>();
        }
        // 华为检测 -----------------------------------------
        addHuaweiProtectIntent(context);
        // 小米检测 -----------------------------------------
        addMiuiIntents(context);
        // vivo / iQOO
        addVivoIntents(context);

        // gionee
        addGioneeIntents(context);

        // letv
        addLetvIntents(context);

        // yulong
        addYulongIntents(context); 
        // lenovo
        addLenovoIntents(context);
        //zte
        addZteIntents(context);
        // asus
        addAsusIntents(context);
        // oneplus
        addOnePlusIntents(context);
        // sony
        addSonyIntents(context);
        // tinno
        Intent userWhitelist = new Intent();
        // The last four probes sit inline rather than in helpers. They are independent of each
        // other and of the chains above, so each one that resolves adds its own entry.
        userWhitelist.setComponent(new ComponentName("com.tinno.customwhitelistapp", "com.tinno.customwhitelistapp.WhitelistAppMainActivity"));
        if (context.getPackageManager().resolveActivity(userWhitelist, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(userWhitelist);
        }
        // yulong coolsafe
        Intent coolsafeIntent = new Intent();
        coolsafeIntent.setComponent(new ComponentName("com.yulong.android.coolsafe", "com.yulong.android.coolsafe.safeguard.PurviewTabActivity"));
        if (context.getPackageManager().resolveActivity(coolsafeIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(coolsafeIntent);
        }

        // This component shares a package with two candidates in the four-step chain called
        // earlier, so this intent and one of those can both be added.
        Intent iqooIntent = new Intent();
        iqooIntent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.activity.autorun.AutoRunListActivity"));
        if (context.getPackageManager().resolveActivity(iqooIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(iqooIntent);
        }

        // com.mediatek.security/com.mediatek.security.ui.AutoBootAppManageActivity
        Intent mediatekIntent = new Intent();
        // setClassName fixes package and class just as setComponent does elsewhere, so this is an
        // explicit-component probe as well.
        mediatekIntent.setClassName("com.mediatek.security", "com.mediatek.security.ui.AutoBootAppManageActivity");
        if (context.getPackageManager().resolveActivity(mediatekIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(mediatekIntent);
        }
    }

    /**
     * XIAOMI 小米 /miui/
     */
    private static void addMiuiIntents(Context context) {
        // The first candidate is matched by action plus CATEGORY_DEFAULT, so any activity
        // declaring that action can satisfy it under MATCH_DEFAULT_ONLY. The two explicit
        // components are tried only if it fails.
        Intent miuiIntent1 = new Intent();
        miuiIntent1.setAction("miui.intent.action.OP_AUTO_START");
        miuiIntent1.addCategory(Intent.CATEGORY_DEFAULT);
        if (context.getPackageManager().resolveActivity(miuiIntent1, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(miuiIntent1);
        } else {
            Intent miuiIntent = new Intent();
            miuiIntent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            if (context.getPackageManager().resolveActivity(miuiIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                whitelistIntents.add(miuiIntent);
            } else {
                Intent miuiIntent2 = new Intent();
                miuiIntent2.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                // The package-name and label extras are attached before resolution and do not
                // affect it. They stay on the intent if it is added and later started.
                miuiIntent2.putExtra("package_name", context.getPackageName());
                // getAppLabel performs a package-manager lookup even when this candidate turns out
                // not to resolve.
                miuiIntent2.putExtra("package_label", getAppLabel(context));
                if (context.getPackageManager().resolveActivity(miuiIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    whitelistIntents.add(miuiIntent2);
                }
            }
        }

    }

    /**
     * ZTE 中兴 /zte/
     */
    private static void addZteIntents(Context context) {
        // Tries three candidates over two packages and adds the first match. The first candidate
        // is the same component the earlier single-probe check tests.
        Intent zteIntent = new Intent();
        zteIntent.setComponent(new ComponentName("com.zte.powersavemode", "com.zte.powersavemode.appspowersave.PowerSaveManager"));
        if (context.getPackageManager().resolveActivity(zteIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            whitelistIntents.add(zteIntent);
        } else {
            Intent zteIntent2 = new Intent();
            zteIntent2.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager"));
            if (context.getPackageManager().resolveActivity(zteIntent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                whitelistIntents.add(zteIntent2);
            } else {
                Intent zteIntent3 = new Intent();
                zteIntent3.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.setting.ClearAppSettingsActivity"));
                if (context.getPackageManager().resolveActivity(zteIntent3, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    whitelistIntents.add(zteIntent3);
                }
            }
        }


    }


    /**
     * 华为手机
     */
    public static boolean isHuaweiStartupManagerPresent(Context context) {

        // Presence check over the same five candidates, in the same order, that the startup list
        // builder uses, returning at the first match. It also gates the protect-screen helper, so
        // changing the candidates here changes whether a protect intent is collected.
        Intent huaweiSystemManagerIntent0 = new Intent();
        huaweiSystemManagerIntent0.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
        if (context.getPackageManager().resolveActivity(huaweiSystemManagerIntent0, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }

        Intent huaweiSystemManagerIntent1 = new Intent();
        huaweiSystemManagerIntent1.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        if (context.getPackageManager().resolveActivity(huaweiSystemManagerIntent1, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }

        Intent huaweiManager4 = new Intent();
        huaweiManager4.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        if (context.getPackageManager().resolveActivity(huaweiManager4, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }

        Intent huaweiManager5 = new Intent();
        huaweiManager5.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupAwakedAppListActivity");
        if (context.getPackageManager().resolveActivity(huaweiManager5, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }

        // The final candidate is action-only, and its result is returned directly, so false means
        // all five lookups came back null.
        Intent huaweiManager6 = new Intent();
        huaweiManager6.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
        return context.getPackageManager().resolveActivity(huaweiManager6, PackageManager.MATCH_DEFAULT_ONLY) != null;


    }

    /**
     * 判断当前手机是否有可以设置省电白名单的系统apk
     */
    public static boolean hasAnyPowerSettings(Context context) {
        // Short-circuits left to right: the heartbeat check runs first, and each later lookup runs
        // only while the earlier ones return false, so it makes at most three resolveActivity
        // calls.
        return hasSprdHeartbeat(context) || hasLenovoPowerSetting(context) || hasLenovoWhitelist(context);
    }

    // 展讯白名单
    public static boolean hasSprdHeartbeat(Context context) {
        // The same heartbeat component is the first choice of the list builder that falls back to
        // a whitelist screen, so true here means that builder returns this intent.
        Intent sprdHeartIntent = new Intent();
        sprdHeartIntent.setComponent(new ComponentName("com.sprd.heartbeatsynchronization", "com.sprd.heartbeatsynchronization.MainActivity"));
        return context.getPackageManager().resolveActivity(sprdHeartIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Probes a power-setting package that no list builder or add helper in this class targets, so
     * only this boolean reports it.
     */
    public static boolean hasLenovoPowerSetting(Context context) {
        // lenovo power settings
        Intent lenovoIntent = new Intent();
        lenovoIntent.setComponent(new ComponentName("com.lenovo.powersetting", "com.lenovo.powersetting.apprestriction.appmanager.AppRestrictionActivity"));
        return context.getPackageManager().resolveActivity(lenovoIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Returns the live shared list, not a copy, so changes one caller makes are seen by every
     * other caller. It returns null before loadWhitelistIntents has run.
     */
    public static List<Intent> getWhitelistIntents() {
        return whitelistIntents;
    }

    /**
     * Same rules as the whitelist getter: it returns the shared protect list itself, and null
     * until loadWhitelistIntents has created it.
     */
    public static List<Intent> getProtectIntents() {
        return protectIntents;
    }
}
