/*
 * Writes BundleParcel data into a Parcel and reads it back with CREATOR, which parses the
 * safe-parcel layout that SafeParcelWriter produces. readBack rewinds to zero and checks both
 * extras, so each test must leave a whole object at the start of parcel.
 */
package app.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.session.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleParcelTest {
  private final Parcel parcel = Parcel.obtain();

  private Bundle extras() {
    Bundle extras = new Bundle();
    extras.putString("title", "clip");
    extras.putInt("count", 3);
    return extras;
  }

  private Bundle readBack() {
    parcel.setDataPosition(0);
    Bundle read = BundleParcel.CREATOR.createFromParcel(parcel).extras;
    assertEquals("clip", read.getString("title"));
    assertEquals(3, read.getInt("count"));
    return read;
  }

  @Test public void extrasComeBack() {
    new BundleParcel(extras()).writeToParcel(parcel, 0);
    assertEquals(2, readBack().size());
  }

  @Test public void unknownFieldsAreSkipped() {
    // 20293 is the object id that CREATOR checks for; the length of this header is filled in last
    // and covers both fields.
    int start = SafeParcelWriter.beginHeader(parcel, 20293);
    // CREATOR does not know field 2, so it uses this field's length to jump past the long to field
    // 1.
    int field = SafeParcelWriter.beginHeader(parcel, 2);
    parcel.writeLong(9);
    SafeParcelWriter.finishHeader(parcel, field);
    SafeParcelWriter.writeBundle(parcel, 1, extras());
    SafeParcelWriter.finishHeader(parcel, start);
    readBack();
  }

  @Test public void parcelWithoutTheHeaderIsRefused() {
    parcel.writeInt(1);
    // The low half of 1 is not 20293, so createFromParcel throws on the first int.
    parcel.writeInt(0);
    parcel.setDataPosition(0);
    assertThrows(IllegalArgumentException.class, () -> BundleParcel.CREATOR.createFromParcel(parcel));
  }
}
