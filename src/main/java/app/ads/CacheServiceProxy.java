/*
 * Client-side binder proxy for the cache service. getCacheEntry writes the request parcel, runs
 * transaction 1 and reads back a CacheEntryParcel.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class CacheServiceProxy extends BaseBinderProxy implements CacheService {
  public CacheServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.cache.ICacheService");
  }

  @Override
  public final CacheEntryParcel getCacheEntry(CacheRequestParcel request) {
    Parcel data = obtainData();
    ParcelHelper.writeParcelable(data, request);
    Parcel reply = transactAndRead(1, data);
    CacheEntryParcel entry = ParcelHelper.readParcelable(reply, CacheEntryParcel.CREATOR);
    // The entry has already been read out, so the reply parcel can be recycled.
    reply.recycle();
    return entry;
  }
}
