/*
 * Drives CustomTabsHelper and the launch runnables under Robolectric; tests that need a browser
 * first install a fake one with LaunchExample.putBrowser. Launch tests compare the reply map's
 * text and inspect the next started Intent. The bind tests read helper's connection, client and
 * connectLatch directly, idling the main looper so that a pending bind is delivered.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.LaunchExample;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final CustomTabsHelper helper = new CustomTabsHelper(activity);

  /** Runs the UI-thread launch (mode 1) and gives its one reply. */
  private String open(String url) {
    List<Object> replies = new ArrayList<>();
    // run() is called on the test thread, and exactly one reply must be recorded by the time it
    // returns.
    new BrowserLaunchRunnable(replies::add, helper, url).run();
    assertEquals(1, replies.size());
    return replies.get(0).toString();
  }

  @Test public void opensLinkPinnedToTheBrowser() throws Exception {
    LaunchExample.putBrowser();
    // The expected text fixes the order of the reply's keys as well as their values.
    assertEquals("{ok=true, sessionReady=true, browserPackage=com.example.browser}",
        LaunchExample.launch("https://example.org/a", false));
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(Uri.parse("https://example.org/a"), started.getData());
    assertEquals(LaunchExample.BROWSER, started.getPackage());
    // TabsIntentBuilder always puts this extra, so only a non-null binder shows that a session was
    // attached.
    assertNotNull(started.getExtras().getBinder("android.support.customtabs.extra.SESSION"));
  }

  @Test public void opensOAuthLinkForAnExternalHandler() throws Exception {
    LaunchExample.putBrowser();
    assertEquals("{ok=true, sessionReady=true, browserPackage=com.example.browser, oauth=true}",
        LaunchExample.launch("https://example.org/login", true));
    Intent started = shadowOf(app).getNextStartedActivity();
    assertTrue(started.getBooleanExtra("android.support.customtabs.extra.SEND_TO_EXTERNAL_HANDLER", false));
  }

  @Test public void bindHoldsTheSessionUntilDisconnect() {
    LaunchExample.putBrowser();
    helper.notifyOnDisconnect = true;
    // As on a device, unbinding does not call onServiceDisconnected again.
    shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    helper.bindCustomTabsService();
    // The bind does not connect synchronously: the latch stays at one until the main looper is
    // idled and client is set.
    assertEquals(1, helper.connectLatch.getCount());
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(helper.client);
    assertEquals(0, helper.connectLatch.getCount());

    CustomTabsConnection first = helper.connection;
    // Calling the disconnect by hand must clear client and connection and unbind that same
    // connection object.
    first.onServiceDisconnected(LaunchExample.SERVICE);
    assertNull(helper.client);
    assertNull(helper.connection);
    assertTrue(shadowOf(app).getUnboundServiceConnections().contains(first));
    shadowOf(Looper.getMainLooper()).idle();
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VideoSeekTabs");
    // The newest log under the tag ends with the browser package, like the message e0_2 writes for
    // kind 17.
    assertTrue(logs.get(logs.size() - 1).msg.endsWith("browser=com.example.browser"));
  }

  @Test public void linkWithoutHttpSchemeIsRefused() {
    LaunchExample.putBrowser();
    assertEquals("{ok=false, reason=bad_scheme}", open("ftp://x"));
    assertEquals("{ok=false, reason=bad_scheme}", open("example.org/a"));
  }

  @Test public void noBrowserOffersTheService() {
    assertEquals("{ok=false, reason=no_browser}", open("https://example.org/"));
  }

  @Test public void browserThatCannotTakeTheIntent() {
    // packageName is set in advance so that the launch targets a package with no activity;
    // checkActivities makes startActivity throw ActivityNotFoundException when nothing matches.
    helper.packageName = "com.example.gone";
    shadowOf(app).checkActivities(true);
    assertEquals("{ok=false, reason=activity_not_found, browserPackage=com.example.gone}", open("https://example.org/"));
  }

  @Test public void secondBindWhilePendingStartsNone() {
    LaunchExample.putBrowser();
    helper.bindCustomTabsService();
    CustomTabsConnection first = helper.connection;
    helper.bindCustomTabsService();
    // A second bind while one is pending keeps the same connection and makes no second bindService
    // call.
    assertSame(first, helper.connection);
    assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
  }

  @Test public void refusedBindReleasesTheWaiter() {
    LaunchExample.putBrowser();
    shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    helper.bindCustomTabsService();
    assertNull(helper.connection);
    // declareActionUnbindable makes bindService fail for this action; the latch must still reach
    // zero so that a waiting launch is released.
    assertEquals(0, helper.connectLatch.getCount());
  }
}
