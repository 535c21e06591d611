package parcel;

import android.os.Parcelable;

/** The base of the app's Parcelables. */
public abstract class ParcelableBase implements Parcelable {
  @Override public int describeContents() {
    return 0;
  }
}
