/*
 * Holds the Custom Tabs state shared by the launch runnables and CustomTabsConnection: the
 * activity, the chosen browser package, the session client, the live connection and the latch that
 * launchers wait on. bindCustomTabsService starts at most one binding at a time and arms a count-1
 * latch. That latch is released by the connection's callbacks or by a failed bind.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import browsers.BrowserPackages;
import holders.ValueHolder;
import util.Logger;

/**
 * Custom Tabs 服务绑定:
 *   bindCustomTabsService: 防双次绑定,包名为空跳过;CustomTabsConnection + connectLatch(1) + bindService(..., BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY),
 *     绑定失败时清空 connection 并释放 connectLatch。
 */
public final class CustomTabsHelper {
  public final Activity activity;
  public ValueHolder client;
  public CustomTabsConnection connection;
  /**
   * Starts at count 0, so an await before any bind returns immediately.
   */
  public CountDownLatch connectLatch;
  public String packageName;
  public boolean notifyOnDisconnect;

  public CustomTabsHelper(Activity activity) {
    this.activity = activity;
    this.connectLatch = new CountDownLatch(0);
  }

  public final void bindCustomTabsService() {
    // A non-null connection means a bind is pending or live; callers then wait on the latch that
    // bind already armed.
    if (this.connection != null) return;
    Context context = this.activity;
    String packageName = BrowserPackages.find(context, null);
    if (packageName == null || packageName.length() == 0) {
      Log.w("VideoSeekTabs", "CustomTabsClient.getPackageName 为空");
      return;
    }
    // Stored before binding so that launch runnables reuse it without another lookup.
    this.packageName = packageName;
    this.connectLatch = new CountDownLatch(1);
    CustomTabsConnection connection = new CustomTabsConnection(this, packageName);
    this.connection = connection;
    connection.appContext = context.getApplicationContext();
    Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
    if (packageName.isEmpty()) {
      Logger.illegalArgument("Service Intents must be explicit");
      return;
    }
    intent.setPackage(packageName);
    // BIND_AUTO_CREATE starts the browser's service if needed; BIND_WAIVE_PRIORITY stops the
    // binding from raising that process's priority.
    if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY)) {
      // Clearing connection lets a later call try again, and counting down frees any waiter at
      // once.
      this.connection = null;
      this.connectLatch.countDown();
      Log.w("VideoSeekTabs", "bindCustomTabsService 失败: " + packageName);
    }
  }
}
