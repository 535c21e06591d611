/*
 * Opens an OAuth link in a Custom Tabs browser and answers a ResultCallback with a result map.
 * Work happens in two hops. A mode-0 instance, run off the UI thread, binds the CustomTabsHelper's
 * service when there is no client and waits up to 2500 ms on its connectLatch. It then posts a
 * mode-1 instance to the activity's UI thread. The mode-1 instance builds the intent with
 * SEND_TO_EXTERNAL_HANDLER set, starts it, and replies with oauth=true on success or with a reason
 * code.
 */
package app.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import browsers.BrowserPackages;
import channel.ResultCallback;
import collections.Maps;
import holders.ValueHolder;
import pairs.KeyValue;
import tabs.TabsIntentBuilder;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * mode 0:必要时先绑定 CustomTabsService 并最多等待 2.5 秒,再切回 UI 线程;
 * 其它 mode:带 SEND_TO_EXTERNAL_HANDLER 用 Custom Tabs 打开 OAuth 链接,并把结果回传给 callback。
 */
public final class OAuthLaunchRunnable implements Runnable {
  /**
   * Chooses the run() branch: 0 waits for the service, any other value launches.
   */
  public final int mode;
  public final ResultCallback callback;
  public final CustomTabsHelper helper;
  public final String url;

  public OAuthLaunchRunnable(CustomTabsHelper helper, ResultCallback callback, String url) {
    this.mode = 0;
    this.callback = callback;
    this.helper = helper;
    this.url = url;
  }

  /**
   * Same parameters as the mode-0 constructor in swapped order; this order yields mode 1.
   */
  public OAuthLaunchRunnable(ResultCallback callback, CustomTabsHelper helper, String url) {
    this.mode = 1;
    this.callback = callback;
    this.helper = helper;
    this.url = url;
  }

  @Override public void run() {
    switch (this.mode) {
      case 0:
        CustomTabsHelper helper = this.helper;
        // The bind and wait only happen when no session exists yet.
        if (helper.client == null) {
          helper.bindCustomTabsService();
          try {
            // The return value is ignored: after a timeout the launch still proceeds, and
            // sessionReady will be false.
            helper.connectLatch.await(2500, TimeUnit.MILLISECONDS);
          } catch (InterruptedException e) {
            // Rethrown unchecked; the UI-thread launch is never posted, so the callback is not
            // answered.
            throw sneakyThrow(e);
          }
        }
        helper.activity.runOnUiThread(new OAuthLaunchRunnable(this.callback, helper, this.url));
        break;
      default:
        Map<String, Object> result;
        CustomTabsHelper helper2 = this.helper;
        Context context = helper2.activity;
        Uri uri = Uri.parse(this.url);
        String scheme = uri.getScheme();
        // A null scheme becomes "", so the string check below yields bad_scheme instead of a
        // NullPointerException.
        if (scheme == null) {
          scheme = "";
        }
        // Case-insensitive match using Locale.ROOT, so "Https" is accepted.
        String lowerScheme = scheme.toLowerCase(Locale.ROOT);
        if (lowerScheme.equals("http") || lowerScheme.equals("https")) {
          String packageName = helper2.packageName;
          // Falls back to a fresh lookup when no bind has recorded a browser package.
          if (packageName == null) {
            packageName = BrowserPackages.find(context, null);
          }
          if (packageName == null || packageName.length() == 0) {
            Log.w("VideoSeekTabs", "没有可用的 Custom Tabs 浏览器");
            result = Maps.ofPairs(new KeyValue("ok", false), new KeyValue("reason", "no_browser"));
          } else {
            // Shows whether the session from the bind arrived before the launch.
            boolean sessionReady = helper2.client != null;
            Log.i("VideoSeekTabs", "launchOAuth browser=" + packageName + " sessionReady=" + sessionReady + " host=" + uri.getHost());
            TabsIntentBuilder builder = new TabsIntentBuilder(helper2.client);
            builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            builder.intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
            // Beyond the plain-link extras, this is the only intent difference: the link is sent
            // with SEND_TO_EXTERNAL_HANDLER enabled.
            builder.intent.putExtra("android.support.customtabs.extra.SEND_TO_EXTERNAL_HANDLER", true);
            ValueHolder customTabsIntent = builder.build();
            Intent intent = (Intent) customTabsIntent.first;
            // Restricts the intent to the selected browser; a missing handler surfaces as
            // ActivityNotFoundException and the activity_not_found reply.
            intent.setPackage(packageName);
            try {
              intent.setData(uri);
              context.startActivity(intent, (Bundle) customTabsIntent.second);
              result = Maps.ofPairs(new KeyValue("ok", true), new KeyValue("sessionReady", sessionReady), new KeyValue("browserPackage", packageName), new KeyValue("oauth", true));
            } catch (ActivityNotFoundException e) {
              result = Maps.ofPairs(new KeyValue("ok", false), new KeyValue("reason", "activity_not_found"), new KeyValue("browserPackage", packageName));
            }
          }
        } else {
          result = Maps.ofPairs(new KeyValue("ok", false), new KeyValue("reason", "bad_scheme"));
        }
        // Every branch above assigns result, so the callback gets exactly one map per launch.
        this.callback.reply(result);
        break;
    }
  }

  /** 不声明地重新抛出受检异常。 */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
