// Stands in for Firebase Crashlytics' UnavailableAnalyticsEventLogger: drops events while Analytics is absent.
package m7;

import android.os.Bundle;

public class f_2 implements a_2 {
    @Override
    public void a(String name, Bundle params) {
        l7.f_2.f().b("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
