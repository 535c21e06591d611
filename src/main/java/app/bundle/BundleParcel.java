package app.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.b_2;

import creators.ParcelCreator;
import parcel.ParcelableBase;

public final class BundleParcel extends ParcelableBase {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelCreator(2);
    public final Bundle extras;

    public BundleParcel(Bundle bundle) {
        bundle.getClass();
        this.extras = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i10) {
        parcel.getClass();
        int W = b_2.W(parcel, 20293);
        b_2.O(parcel, 1, this.extras);
        b_2.X(parcel, W);
    }
}
