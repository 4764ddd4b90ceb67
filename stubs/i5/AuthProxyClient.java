// Stands in for play-services-auth-base's AuthProxy client (internal.auth.zzbe), built from the app's ProxyOptions.
package i5;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import app.auth.proxy.ProxyOptions;
import ipc.BaseProxy;

public final class AuthProxyClient extends GmsClient<IInterface> {
    private final Bundle extras;

    public AuthProxyClient(Context context, Looper looper, ClientSettings settings, ProxyOptions options,
               ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, 16, settings, callbacks, listener);
        this.extras = options == null ? new Bundle() : options.toBundle();
    }

    @Override
    public int getMinApkVersion() {
        return 12451000;
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        return extras;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // This always builds a new proxy, while Play services clients first reuse a same-process
        // interface from queryLocalInterface.
        return binder == null ? null : new BaseProxy(binder, getServiceDescriptor()) { };
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }
}
