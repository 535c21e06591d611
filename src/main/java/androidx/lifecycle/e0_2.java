package androidx.lifecycle;

import android.util.Log;

import app.browser.CustomTabsHelper;

/** A Runnable posted to the main thread; kind 17 gives the Custom Tabs disconnect notice. */
public final class e0_2 implements Runnable {
  public final int kind;
  public final Object target;

  public e0_2(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override public void run() {
    if (kind == 17) {
      Log.i("VideoSeekTabs", "CustomTabsService 已断开 browser=" + ((CustomTabsHelper) target).packageName);
    }
  }
}
