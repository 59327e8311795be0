// Stand-in for the ad SDK's full-screen ad (the ad SDK is not rebuilt): on the next turn of the main
// looper, load() makes the ad ready and tells the listener, or, with no network connected, tells it
// that the load failed; show() uses up a ready ad.
package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    private final Context context;
    private AdEventListener listener;
    private boolean ready;

    public FullScreenAd(Context context) {
        this.context = context;
    }

    public void setUnitId(String unitId) {
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void load(AdLoadRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            ready = network != null && network.isConnected();
            if (listener != null && ready) {
                listener.onAdLoaded();
            } else if (listener != null) {
                // 2: the load failed for want of a network.
                listener.onAdFailedToLoad(2);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
    }
}
