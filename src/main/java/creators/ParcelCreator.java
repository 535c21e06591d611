package creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.BundleParcel;

/** Reads the app's Parcelables; kind 2 is a {@link BundleParcel}. */
@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
  public final int kind;

  public ParcelCreator(int kind) {
    this.kind = kind;
  }

  @Override public BundleParcel createFromParcel(Parcel parcel) {
    int header = parcel.readInt();
    if ((header & 0xFFFF) != 20293) {
      throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
    }
    int end = length(parcel, header) + parcel.dataPosition();
    Bundle bundle = null;
    while (parcel.dataPosition() < end) {
      int field = parcel.readInt();
      int fieldEnd = length(parcel, field) + parcel.dataPosition();
      if ((field & 0xFFFF) == 1) {
        bundle = parcel.readBundle(getClass().getClassLoader());
      }
      // Fields that are not known are skipped.
      parcel.setDataPosition(fieldEnd);
    }
    return new BundleParcel(bundle);
  }

  @Override public BundleParcel[] newArray(int size) {
    return new BundleParcel[size];
  }

  /** The length in the high half of a header, or in the int after it when that half is 0xFFFF. */
  private static int length(Parcel parcel, int header) {
    int high = header >>> 16;
    return high == 0xFFFF ? parcel.readInt() : high;
  }
}
