// Stands in for play-services-basement's receiver-flag check (Context.registerReceiver flags exist from Android 13).
package ipc;

import com.google.android.gms.common.util.PlatformVersion;

final class SdkChecks {
    static boolean supportsReceiverFlags() {
        return PlatformVersion.isAtLeastT();
    }
}
