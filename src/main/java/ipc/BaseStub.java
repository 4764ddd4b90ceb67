/*
 * Server-side base for a binder interface. The constructor attaches itself under the descriptor,
 * and onTransact checks the interface token on app call codes before passing the call to
 * onTransactRequest, which subclasses override.
 */
package ipc;

public class BaseStub extends android.os.Binder implements android.os.IInterface {
  protected BaseStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  @Override public final boolean onTransact(int code, android.os.Parcel input, android.os.Parcel output, int flags) throws android.os.RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder
    if (code > LAST_CALL_TRANSACTION) {
      // A system code that Binder does not handle still falls through to onTransactRequest.
      if (super.onTransact(code, input, output, flags)) {
        return true;
      }
    } else {
      input.enforceInterface(this.getInterfaceDescriptor());
    }
    return this.onTransactRequest(code, input, output, flags);
  }

  protected boolean onTransactRequest(int code, android.os.Parcel input, android.os.Parcel output, int flags) throws android.os.RemoteException {
    throw null;
  }

  @Override
  public final android.os.IBinder asBinder() {
    return this;
  }
}
