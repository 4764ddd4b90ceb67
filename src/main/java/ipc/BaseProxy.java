/*
 * Client-side base for a binder proxy. Subclasses obtain a parcel already stamped with the
 * interface descriptor, write their arguments, and send it either as a two-way call that rethrows
 * the remote exception or as a one-way call. Both send methods recycle the request parcel, so
 * callers must not touch it afterwards.
 */
package ipc;

public class BaseProxy implements android.os.IInterface {
  private final android.os.IBinder binder;
  private final String descriptor;

  protected final android.os.Parcel obtainParcel() {
    android.os.Parcel parcel = android.os.Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  protected final void transactAndRead(int code, android.os.Parcel parcel) throws android.os.RemoteException {
    android.os.Parcel reply = android.os.Parcel.obtain();
    try {
      binder.transact(code, parcel, reply, 0);
      // The reply is recycled right after this, so this method suits only calls that return
      // nothing.
      reply.readException();
    } finally {
      parcel.recycle();
      reply.recycle();
    }
  }

  protected final void transactOneway(int code, android.os.Parcel parcel) throws android.os.RemoteException {
    try {
      // FLAG_ONEWAY: the call returns without waiting and needs no reply parcel.
      binder.transact(code, parcel, null, android.os.IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  protected BaseProxy(android.os.IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final android.os.IBinder asBinder() {
    return binder;
  }
}
