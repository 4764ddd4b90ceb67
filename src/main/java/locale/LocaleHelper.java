/*
 * Returns a context whose configuration matches the given one except for the locale, which is set
 * to the JVM default.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen a context in the app's language (the device's).
 */
public class LocaleHelper {

    public static Context wrap(Context context) {
        // Works on a copy so the original context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        return context.createConfigurationContext(configuration);
    }
}
