/*
 * Rebuilds an IntResult from a parcel, keeping field 2 as the status code and skipping all other
 * fields.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IntResultCreator implements Parcelable.Creator<IntResult> {

	@Override
	public final IntResult createFromParcel(Parcel p) {
		int end = ParcelReader.readHeader(p);
		int statusCode = 0;
		while (p.dataPosition() < end) {
			int x = p.readInt();
			// The low 16 bits of each field header give the field id; if field 2 is absent, the
			// status code stays 0.
			switch (0xffff & x) {
				case 2:
					statusCode = ParcelReader.readInt(p, x);
					break;
				default:
					ParcelReader.skipField(p, x);
			}
		}
		ParcelReader.ensureAtEnd(p, end);
		return new IntResult(statusCode);
	}

	@Override
	public final IntResult[] newArray (int size) {
		return new IntResult[size];
	}
}
