package y;

import android.graphics.Typeface;

/** A font request's result: the typeface, or the status. */
public final class TypefaceResult {
  public final Typeface typeface;
  public final int status;

  public TypefaceResult(Typeface typeface, int status) {
    this.typeface = typeface;
    this.status = status;
  }
}
