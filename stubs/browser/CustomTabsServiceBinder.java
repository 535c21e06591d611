// Stand-in for a browser's Custom Tabs service (a browser is another program): it answers the
// warmup and newSession transactions, checking the interface token, and replies true.
package browser;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.ServiceStub;
import aidl.TabsService;

public final class CustomTabsServiceBinder extends Binder {
  @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != ServiceStub.transactionCode && code != ServiceStub.transactionCode + 1) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(TabsService.DESCRIPTOR);
    reply.writeNoException();
    reply.writeInt(1);
    return true;
  }
}
