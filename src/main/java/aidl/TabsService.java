package aidl;

import android.os.IInterface;

/** The browser's Custom Tabs service. */
public interface TabsService extends IInterface {
  String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
}
