package app.auth.proxy;

import android.content.Context;
import android.os.Looper;

final class ProxyInternalClientBuilder extends r4.a_2.a_3 {

    @Override
    public final r4.a_2.f_2 a(Context context, Looper looper,
                            v4.b_2 settings, Object options, r4.f_2.a_2 callbacks,
                            r4.f_2.b_2 listener) {
        // options must be an i4.a_2.a_3, or this cast throws ClassCastException.
        i4.a_2.a_3 apiOptions = (i4.a_2.a_3) options;
        return new j5.f_2(context, looper, settings, apiOptions, callbacks, listener);
    }
}
