package session;

import android.os.Binder;
import android.os.IBinder;

import aidl.CallbackInterface;

/** The session's callback binder, handed to the browser. */
public final class SessionCallback extends Binder implements CallbackInterface {
  @Override public IBinder asBinder() {
    return this;
  }
}
