/*
 * Parcelable carrying one token string. writeToParcel begins an object header, writes the token,
 * and closes the header with the value that the begin call returned. Only the String constructor
 * yields an instance; the no-argument constructor throws.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends parcelable.BaseParcelable {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new StringParcelableCreator();
    public final String token;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = base.CommonUtils.beginObjectHeader(parcel, 20293);
        base.CommonUtils.writeString(parcel, 15, this.token, false);
        base.CommonUtils.finishObjectHeader(parcel, header);
    }

    public StringParcelable() {
        throw null;
    }

    public StringParcelable(String token) {
        this.token = token;
    }
}
