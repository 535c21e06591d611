package aidl;

import android.os.IInterface;

/** The callback that the browser calls back on for a session. */
public interface CallbackInterface extends IInterface {
  String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
}
