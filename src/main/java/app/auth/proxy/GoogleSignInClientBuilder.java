package app.auth.proxy;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class GoogleSignInClientBuilder extends r4.a_2.a_3 {

    @Override
    public final r4.a_2.f_2 a(Context context, Looper looper,
                            v4.b_2 settings, Object options, r4.f_2.a_2 callbacks,
                            r4.f_2.b_2 listener) {
        // options must be GoogleSignInOptions. Any other type throws ClassCastException here,
        // before the m4.g_2 client is built.
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
        return new m4.g_2(context, looper, settings, signInOptions, callbacks, listener);
    }

}
