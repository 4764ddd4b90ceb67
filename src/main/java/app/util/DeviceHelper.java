/*
 * Static helpers with no shared state, mostly thin wrappers over Android calls; the only real
 * computation is the trimmed mean. getLocalizedResources builds a Resources for another package in
 * a chosen locale, which getStringByName can then query by resource name, getting null when the
 * package has no such string.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceHelper {

    /**
     * Failures of the connection itself (no network, timeouts, refused), as opposed to a server answer.
     */
    public static boolean isNetworkError(Throwable error) {
        // Only the type is checked: any IOException subclass counts, while every other throwable,
        // and null, gives false.
        return error instanceof IOException;
    }

    /**
     * Mean of the values left after dropping the given fraction of the count from each end of the
     * sorted list; 0 for an empty list.
     */
    public static float getTrimmedMean(float fraction, List<Float> values) {
        if (values == null || values.isEmpty()) {
            return 0f;
        }
        List<Float> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        // The cut is truncated: fraction 0.1 of 15 values gives 1.5, so cut 1 and one value is
        // dropped from each end.
        int cut = (int) (sorted.size() * fraction);
        // A cut that would leave nothing is capped so that one value (odd size) or two (even size)
        // remain: 4 values with fraction 0.5 give cut 2, capped to 1, so the middle two are
        // averaged.
        if (cut * 2 >= sorted.size()) {
            cut = (sorted.size() - 1) / 2;
        }
        float sum = 0f;
        for (int i = cut; i < sorted.size() - cut; i++) {
            sum += sorted.get(i);
        }
        // The divisor is the number of values kept, at least 1 after the cap.
        return sum / (sorted.size() - 2 * cut);
    }

    public static String getAppLanguage(Context context) {
        // Gives the lowercase language code of the context's configuration locale, such as "en",
        // without the region.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static void openSystemSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // Needed when the context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Resources getLocalizedResources(String packageName, PackageManager packageManager, Locale locale)
            throws PackageManager.NameNotFoundException {
        Resources resources = packageManager.getResourcesForApplication(packageName);
        // Copied so the package's own Resources keep their configuration; the new one shares its
        // assets and display metrics but resolves strings for the given locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);
    }

    public static String getStringByName(String name, String packageName, Resources resources) {
        int id = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 for an unknown name, which becomes null here rather than a
        // Resources.NotFoundException from getString.
        return id == 0 ? null : resources.getString(id);
    }

    public static boolean isDoogeeDevice() {
        return "doogee".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
