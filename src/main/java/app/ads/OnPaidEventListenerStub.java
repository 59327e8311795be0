/*
 * Binder stub for paid-event callbacks. dispatchTransaction unpacks transaction 1 into an
 * AdValueParcel and forwards it. asInterface turns an IBinder into a listener, either in-process
 * or proxied.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnPaidEventListenerStub extends BaseBinderStub implements OnPaidEventListener {
    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false, so the binder treats it as unhandled.
        if (code != 1) {
            return false;
        }
        // The forward casts this to OnPaidEventListenerWrapper, so only that subclass can
        // dispatch.
        AdValueParcel adValue = ParcelHelper.readParcelable(data, AdValueParcel.CREATOR);
        ((OnPaidEventListenerWrapper) this).onPaidEvent(adValue);
        reply.writeNoException();
        return true;
    }

    public static OnPaidEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface =
                iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client" +
                        ".IOnPaidEventListener");
        // An in-process object is used directly, with no binder round trip.
        if (queryLocalInterface instanceof OnPaidEventListener) {
            return (OnPaidEventListener) queryLocalInterface;
        }
        return new OnPaidEventListenerProxy(iBinder);
    }
}
