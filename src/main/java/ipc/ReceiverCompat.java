/*
 * Registers a broadcast receiver. It uses the flags overload of registerReceiver when
 * SdkChecks.supportsReceiverFlags() is true, and the two-argument overload otherwise, which passes
 * no export flag.
 */
package ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverCompat extends androidx.core.content.ContextCompat {
  @Deprecated
  public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
    if (!SdkChecks.supportsReceiverFlags()) {
      return context.registerReceiver(broadcastReceiver, intentFilter);
    }
    // RECEIVER_EXPORTED: other apps may send broadcasts to this receiver.
    return context.registerReceiver(broadcastReceiver, intentFilter, SdkChecks.supportsReceiverFlags() ? Context.RECEIVER_EXPORTED : 0);
  }
}
