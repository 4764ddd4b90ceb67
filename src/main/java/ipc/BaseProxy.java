package ipc;

public class BaseProxy implements android.os.IInterface {
  private final android.os.IBinder BINDER;
  private final String DESCRIPTOR;

  protected final android.os.Parcel obtainParcel() {
    android.os.Parcel parcel = android.os.Parcel.obtain();
    // The descriptor goes first, because the stub's enforceInterface checks it before any argument
    // is read.
    parcel.writeInterfaceToken(DESCRIPTOR);
    return parcel;
  }

  protected final void transactAndRead(int intValue, android.os.Parcel parcel) throws android.os.RemoteException {
    android.os.Parcel parcel2 = android.os.Parcel.obtain();
    try {
      BINDER.transact(intValue, parcel, parcel2, 0);
      // Rethrows here any exception the remote side wrote into the reply.
      parcel2.readException();
    } finally {
      // Both parcels are recycled even if transact throws, so callers must not touch them
      // afterwards.
      parcel.recycle();
      parcel2.recycle();
    }
  }

  protected final void transactOneway(int intValue, android.os.Parcel parcel) throws android.os.RemoteException {
    try {
      // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and needs no reply parcel.
      BINDER.transact(intValue, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }

  protected BaseProxy(android.os.IBinder iBinder, String str) {
    BINDER = iBinder;
    DESCRIPTOR = str;
  }

  @Override
  public final android.os.IBinder asBinder() {
    return BINDER;
  }
}
