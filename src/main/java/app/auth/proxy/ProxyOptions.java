package app.auth.proxy;

import android.os.Bundle;

import v4.h_2;

public final class ProxyOptions implements r4.a_2.d_2 {
    /**
     * Default options hold an empty bundle.
     */
    public static final ProxyOptions DEFAULT;

    static {
        Bundle bundle = new Bundle();
        DEFAULT = new ProxyOptions(bundle, null);
    }

    /**
     * Two options are equal when h_2 finds their bundles equal, and hashCode uses the same bundle.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ProxyOptions)) {
            return false;
        } else {
            ProxyOptions options = (ProxyOptions) other;
            return h_2.a(this.bundle, options.bundle);
        }
    }

    private final Bundle bundle;

    ProxyOptions(Bundle bundle, i4.g_2 marker) {
        this.bundle = bundle;
    }

    /**
     * Returns a new Bundle, so changes the caller makes do not reach the stored one.
     */
    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final int hashCode() {
        return h_2.c(this.bundle);
    }
}
