/*
 * Rebuilds a Payload from a Parcel written as a header-framed sequence of tagged fields. Field id
 * 1 carries the int code and field id 2 carries the byte data.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class PayloadParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int code = 0;
        byte[] data = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each field header hold the field id. Unknown ids are skipped, so
            // extra fields do not break parsing, and missing fields keep the defaults 0 and null.
            switch(65535 & header) {
                case 1:
                    code = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    data = ParcelReader.readBytes(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, end);
        return new Payload(code, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Payload[size];
    }
}
