package aidl;

import android.os.IBinder;

/** The transaction codes of the Custom Tabs service. */
public abstract class ServiceStub {
  /** warmup; newSession is the code after it. */
  public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION + 1;
}
