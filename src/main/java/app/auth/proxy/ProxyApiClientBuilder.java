package app.auth.proxy;

import android.content.Context;
import android.os.Looper;

import s4.h_2;

final class ProxyApiClientBuilder extends r4.a_2.a_3 {

    /**
     * This overrides b, not a. proxyApi uses it, and options must be ProxyOptions or the cast
     * throws.
     */
    @Override
    public final r4.a_2.f_2 b(Context context,
                            Looper looper, v4.b_2 settings, Object options, s4.c_2 callbacks,
                            h_2 listener) {
        ProxyOptions proxyOptions = (ProxyOptions) options;
        return new i5.b_2(context, looper, settings, proxyOptions, callbacks, listener);
    }

}
