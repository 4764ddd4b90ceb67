/*
 * Options for the proxy API, kept as a Bundle: DEFAULT wraps an empty one, equality and hashing
 * follow the bundle's contents, and toBundle returns a new Bundle built from the stored one.
 */
package app.auth.proxy;

import android.os.Bundle;

import com.google.android.gms.auth.api.zzb;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ProxyOptions implements Api.ApiOptions {
    public static final ProxyOptions DEFAULT;

    static {
        Bundle bundle = new Bundle();
        DEFAULT = new ProxyOptions(bundle, null);
    }

    /**
     * Two options are equal when Objects.checkBundlesEquality finds their bundles equal, and
     * hashCode uses the same bundle.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ProxyOptions)) {
            return false;
        } else {
            ProxyOptions options = (ProxyOptions) other;
            return Objects.checkBundlesEquality(this.bundle, options.bundle);
        }
    }

    private final Bundle bundle;

    /**
     * The bundle is stored by reference, so changing it afterwards also changes what equals and
     * hashCode report for this options object.
     */
    ProxyOptions(Bundle bundle, zzb marker) {
        this.bundle = bundle;
    }

    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.bundle);
    }
}
