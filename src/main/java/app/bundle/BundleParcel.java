/*
 * Makes a Bundle parcelable: writeToParcel writes the extras as field 1 inside a SafeParcelWriter
 * header, and CREATOR is a ParcelCreator constructed with 2.
 */
package app.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.SafeParcelWriter;

import creators.ParcelCreator;
import parcel.ParcelableBase;

public final class BundleParcel extends ParcelableBase {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelCreator(2);
    public final Bundle extras;

    public BundleParcel(Bundle bundle) {
        // getClass() rejects a null bundle with NullPointerException, so extras is never null.
        bundle.getClass();
        this.extras = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        // The returned start position lets finishHeader fill in the length once the field is
        // written.
        int start = SafeParcelWriter.beginHeader(parcel, 20293);
        SafeParcelWriter.writeBundle(parcel, 1, this.extras);
        SafeParcelWriter.finishHeader(parcel, start);
    }
}
