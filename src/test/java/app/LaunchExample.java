package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import browser.CustomTabsServiceBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Not a test: starts the app in its host, Robolectric, with a browser on the device.
 * mvn -B -q test -Dtest=LaunchExample -Durl=https://example.org/ [-Doauth=true]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
  public static final String BROWSER = "com.example.browser";
  public static final ComponentName SERVICE = new ComponentName(BROWSER, BROWSER + ".TabsService");

  /** An activity for http links and the Custom Tabs service, bound to the stubs/ binder. */
  public static void putBrowser() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    ComponentName activity = new ComponentName(BROWSER, BROWSER + ".Browser");
    IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
    links.addCategory(Intent.CATEGORY_DEFAULT);
    links.addDataScheme("http");
    links.addDataScheme("https");
    pm.addActivityIfNotPresent(activity);
    pm.addIntentFilterForActivity(activity, links);
    pm.addServiceIfNotPresent(SERVICE);
    pm.addIntentFilterForService(SERVICE, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
    shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, new CustomTabsServiceBinder());
  }

  /** Starts MainActivity with the url and idles the main looper until its reply, which it gives. */
  public static String launch(String url, boolean oauth) throws Exception {
    Intent intent = new Intent().putExtra("url", url).putExtra("oauth", oauth);
    Robolectric.buildActivity(MainActivity.class, intent).setup();
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VideoSeekTabs")) {
        if (item.msg.startsWith("reply ")) {
          return item.msg.substring("reply ".length());
        }
      }
      Thread.sleep(10);
    }
    throw new AssertionError("no reply");
  }

  @Test public void run() throws Exception {
    putBrowser();
    System.out.println("reply: " + launch(System.getProperty("url", "https://example.org/"), Boolean.getBoolean("oauth")));
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    System.out.println("started: " + (started == null ? "none" : started.toUri(0)));
  }
}
