package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.browser.BrowserLaunchRunnable;
import app.browser.CustomTabsHelper;
import app.browser.OAuthLaunchRunnable;
import channel.ResultCallback;

/** The start: opens the launch Intent's url (extra oauth: as an OAuth link) in a Custom Tab. */
public final class MainActivity extends Activity implements ResultCallback {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String url = intent.getStringExtra("url");
    CustomTabsHelper helper = new CustomTabsHelper(this);
    // Mode 0 may wait for the service, so it runs off the UI thread.
    new Thread(intent.getBooleanExtra("oauth", false)
        ? new OAuthLaunchRunnable(helper, this, url)
        : new BrowserLaunchRunnable(helper, this, url)).start();
  }

  @Override public void reply(Object result) {
    Log.i("VideoSeekTabs", "reply " + result);
  }
}
