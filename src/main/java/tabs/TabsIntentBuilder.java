package tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import holders.ValueHolder;

/** Builds the Custom Tabs intent for a session, which may be null. */
public final class TabsIntentBuilder {
  public final Intent intent = new Intent(Intent.ACTION_VIEW);

  public TabsIntentBuilder(ValueHolder session) {
    Bundle extras = new Bundle();
    // The extra is always present; it is null without a session.
    extras.putBinder("android.support.customtabs.extra.SESSION", session == null ? null : (IBinder) session.first);
    intent.putExtras(extras);
  }

  /** The intent and its start-animation Bundle (none). */
  public ValueHolder build() {
    return new ValueHolder(intent, null, 0, false);
  }
}
