// Stands in for play-services-auth's credentials client (internal.auth-api.zbo; Java cannot name that package).
package j5;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import ipc.BaseProxy;

public final class CredentialsServiceClient extends GmsClient<IInterface> {
    private final Auth.AuthCredentialsOptions options;

    public CredentialsServiceClient(Context context, Looper looper, ClientSettings settings, Auth.AuthCredentialsOptions options,
               GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 68, settings, callbacks, listener);
        this.options = options == null ? Auth.AuthCredentialsOptions.zba : options;
    }

    @Override
    public int getMinApkVersion() {
        return 12800000;
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        return options.zba();
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // A new proxy every time, while Play services clients first reuse a same-process interface
        // from queryLocalInterface.
        return binder == null ? null : new BaseProxy(binder, getServiceDescriptor()) { };
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }
}
