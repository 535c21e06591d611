/*
 * Handles the binding result for the Custom Tabs service that CustomTabsHelper binds. On connect
 * it wraps the binder, warms up the browser and opens a session with a fresh SessionCallback. It
 * then stores that session, or null, in the helper's client and counts down connectLatch so a
 * waiting launch runnable can continue. On disconnect it unbinds, resets the helper's client,
 * connection and latch, and optionally queues a follow-up on the main looper.
 */
package app.browser;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.e0_2;

import java.util.concurrent.CountDownLatch;

import aidl.CallbackInterface;
import aidl.ServiceProxy;
import aidl.TabsService;
import holders.ValueHolder;
import session.SessionCallback;
import util.Logger;

/**
 * CustomTabsService 连接回调:连接时记录 client 并释放 connectLatch;断开时解绑,并清空 client、connection 和 connectLatch。
 */
public final class CustomTabsConnection implements ServiceConnection {
  /**
   * Set by bindCustomTabsService before bindService is called; if it is still null on connect, the
   * session setup below is skipped.
   */
  public Context appContext;
  public final CustomTabsHelper helper;
  public final String packageName;

  public CustomTabsConnection(CustomTabsHelper helper, String packageName) {
    this.helper = helper;
    this.packageName = packageName;
  }

  @Override public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    if (this.appContext == null) {
      Logger.illegalState("Custom Tabs Service connected before an applicationcontext has been provided.");
      return;
    }
    TabsService service;
    if (iBinder == null) {
      service = null;
    } else {
      // An in-process binder returns its local implementation; otherwise a ServiceProxy wraps the
      // remote binder.
      IInterface local = iBinder.queryLocalInterface(TabsService.DESCRIPTOR);
      if (local instanceof TabsService) {
        service = (TabsService) local;
      } else {
        ServiceProxy proxy = new ServiceProxy();
        proxy.remote = iBinder;
        service = proxy;
      }
    }
    // getClass() acts as a null check, throwing NullPointerException for a null componentName.
    componentName.getClass();
    // A failed warmup is ignored; a session is still attempted.
    try {
      ((ServiceProxy) service).warmup();
    } catch (RemoteException unused) {
    }
    SessionCallback callback = new SessionCallback();
    callback.attachInterface(callback, CallbackInterface.DESCRIPTOR);
    ValueHolder session;
    try {
      // If newSession returns false or throws, client becomes null, and launches then report
      // sessionReady=false.
      session = ((ServiceProxy) service).newSession(callback) ? new ValueHolder(callback, componentName, 5, false) : null;
    } catch (RemoteException e) {
      session = null;
    }
    CustomTabsHelper helper = this.helper;
    helper.client = session;
    // Counted down after client is written, so a thread returning from await sees the new client.
    helper.connectLatch.countDown();
    Log.i("VideoSeekTabs", "CustomTabsService 已连接 browser=" + this.packageName);
  }

  @Override public void onServiceDisconnected(ComponentName componentName) {
    componentName.getClass();
    CustomTabsHelper helper = this.helper;
    // Unbinds so that this binding cannot reconnect and overwrite client after a new bind.
    helper.activity.unbindService(this);
    helper.client = null;
    helper.connection = null;
    // A zero-count latch makes any later await return at once, instead of waiting for a bind that
    // is gone.
    helper.connectLatch = new CountDownLatch(0);
    if (helper.notifyOnDisconnect) {
      // The follow-up is queued on the main looper rather than run inline.
      new Handler(Looper.getMainLooper()).post(new e0_2(17, helper));
    }
  }
}
