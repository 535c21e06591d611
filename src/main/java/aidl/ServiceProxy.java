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
    return call(ServiceStub.transactionCode, null);
  }

  public boolean newSession(SessionCallback callback) throws RemoteException {
    return call(ServiceStub.transactionCode + 1, callback);
  }

  private boolean call(int code, IBinder callback) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      if (code == ServiceStub.transactionCode) {
        data.writeLong(0);
      } else {
        data.writeStrongBinder(callback);
      }
      remote.transact(code, data, reply, 0);
      reply.readException();
      return reply.readInt() != 0;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
