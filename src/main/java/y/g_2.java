package y;

import android.graphics.Typeface;

/** A font request's result: the typeface a, or the status b. */
public final class g_2 {
  public final Typeface a;
  public final int b;

  public g_2(Typeface a, int b) {
    this.a = a;
    this.b = b;
  }
}
