/*
 * Parcelable pair of strings with a version, which defaults to 1 in the two-string constructor.
 * writeToParcel lays out the version and both strings as numbered fields within one block opened
 * and closed through b.d_2 helpers.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.ju0;

public final class StringPairParcelable extends y1.a_2 {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new ju0();
    public final int version;
    public final String first;
    public final String second;

    public StringPairParcelable(final String first, final String second) {
        this.version = 1;
        this.first = first;
        this.second = second;
    }

    public StringPairParcelable(final int version, final String first, final String second) {
        this.version = version;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The position returned by b.d_2.j is what b.d_2.l needs to close the block, so those two
        // calls must bracket every field write.
        final int j = b.d_2.j(parcel, 20293);
        // Field 1 is the version, set up by b.d_2.m with size 4 before writeInt; fields 2 and 3
        // are the strings.
        b.d_2.m(parcel, 1, 4);
        parcel.writeInt(this.version);
        b.d_2.f(parcel, 2, this.first, false);
        b.d_2.f(parcel, 3, this.second, false);
        b.d_2.l(parcel, j);
    }
}
