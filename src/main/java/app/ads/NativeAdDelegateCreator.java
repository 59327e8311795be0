/*
 * Creator tied to a named implementation class that turns an IBinder into an r2_2. A null binder
 * gives null. A local interface of that type is returned as is; otherwise q2_2 wraps the binder.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import app.ads.q2_2;
import app.ads.r2_2;

public final class NativeAdDelegateCreator extends c2.c_2 {
    public NativeAdDelegateCreator() {
        super("com.google.android.gms.ads.NativeAdViewHolderDelegateCreatorImpl");
    }

    @Override
    public final Object a(IBinder iBinder){
        if (iBinder == null){
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator");
        return iInterface instanceof r2_2 ? (r2_2) iInterface : new q2_2(iBinder);
    }

}
