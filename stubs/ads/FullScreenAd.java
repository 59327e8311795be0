// Stand-in for the ad SDK's full-screen ad (the ad SDK is not rebuilt): load() makes the ad ready on
// the next turn of the main looper and tells the listener; show() uses up a ready ad.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    private AdEventListener listener;
    private boolean ready;

    public FullScreenAd(Context context) {
    }

    public void setUnitId(String unitId) {
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void load(AdLoadRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded();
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
