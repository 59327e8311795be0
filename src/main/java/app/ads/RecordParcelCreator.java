/*
 * Rebuilds a ParcelRecord from a parcel written as tagged fields. It reads the header to find
 * where the record ends, reads fields one by one until it reaches that position, and then checks
 * that it stopped exactly at the end.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class RecordParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String label = null;
        String tag = null;
        int thirdValue = 0;
        int secondValue = 0;
        int firstValue = 0;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // The low 16 bits of each field header hold the field id. Ids 1, 2 and 5 are ints and
            // ids 3 and 4 are strings. Unknown ids are skipped rather than treated as errors, and
            // any field that never appears stays 0 or null.
            switch (65535 & field) {
                case 1:
                    firstValue = ParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    secondValue = ParcelReader.readInt(parcel, field);
                    break;
                case 3:
                    label = ParcelReader.readString(parcel, field);
                    break;
                case 4:
                    tag = ParcelReader.readString(parcel, field);
                    break;
                case 5:
                    thirdValue = ParcelReader.readInt(parcel, field);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelRecord(firstValue, secondValue, thirdValue, label, tag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelRecord[i];
    }
}
