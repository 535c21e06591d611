package browsers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Picks the browser package whose Custom Tabs service is to be used. */
public final class BrowserPackages {
  private BrowserPackages() {}

  /**
   * The default handler of http links first, then the given packages (may be null); the first that
   * offers the Custom Tabs service wins, or null when none does.
   */
  public static String find(Context context, List<String> packages) {
    PackageManager pm = context.getPackageManager();
    List<String> candidates = new ArrayList<>();
    ResolveInfo handler = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
    if (handler != null && handler.activityInfo != null) {
      candidates.add(handler.activityInfo.packageName);
    }
    if (packages != null) {
      candidates.addAll(packages);
    }
    for (String packageName : candidates) {
      Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
      service.setPackage(packageName);
      if (pm.resolveService(service, 0) != null) {
        return packageName;
      }
    }
    return null;
  }
}
