// Stands in for Firebase Crashlytics' Logger (tag "FirebaseCrashlytics").
package l7;

import android.util.Log;

public class f_2 {
    private static final f_2 LOGGER = new f_2();

    public static f_2 f() {
        return LOGGER;
    }

    public void b(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void i(String text) {
        Log.v("FirebaseCrashlytics", text);
    }

    public void k(String text) {
        Log.w("FirebaseCrashlytics", text);
    }
}
