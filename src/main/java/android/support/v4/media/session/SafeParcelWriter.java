package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Parcel;

/** Writes the safe-parcel layout: each header is the id with 0xFFFF in the high half, then a length. */
public final class SafeParcelWriter {
  private SafeParcelWriter() {}

  /** Begins a header for id and returns where its content starts. */
  public static int beginHeader(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /** Writes the Bundle as field id. */
  public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
    int start = beginHeader(parcel, id);
    parcel.writeBundle(bundle);
    finishHeader(parcel, start);
  }

  /** Fills in the length of what was written since start. */
  public static void finishHeader(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }
}
