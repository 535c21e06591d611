/*
 * Turns warmup and newSession into binder transactions on remote, which must be set before either
 * is called. Each call starts a Parcel with the service's interface token and adds its argument.
 * call() then transacts it and reads an int from the reply, where nonzero means true. Both Parcels
 * are recycled even when the call throws.
 */
package aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import session.SessionCallback;

/** Calls the Custom Tabs service over its binder. */
public final class ServiceProxy implements TabsService {
  public IBinder remote;

  @Override public IBinder asBinder() {
    return remote;
  }

  public boolean warmup() throws RemoteException {
    Parcel data = request();
    data.writeLong(0);
    return call(ServiceStub.transactionCode, data);
  }

  public boolean newSession(SessionCallback callback) throws RemoteException {
    Parcel data = request();
    data.writeStrongBinder(callback);
    return call(ServiceStub.transactionCode + 1, data);
  }

  private static Parcel request() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(DESCRIPTOR);
    return data;
  }

  /** Sends data, which it recycles, and reads the reply's exception and boolean. */
  private boolean call(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      // Throws any exception the service wrote into the reply, before the result is read.
      reply.readException();
      return reply.readInt() != 0;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
