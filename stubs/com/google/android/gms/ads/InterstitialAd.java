// Stand-in for the ad SDK's full-screen ad (the ad SDK is not rebuilt): on the next turn of the main
// looper, loadAd() marks the ad loaded and tells the listener, or, with no network connected, tells it
// that the load failed; show() uses up a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            loaded = network != null && network.isConnected();
            if (listener != null && loaded) {
                listener.onAdLoaded();
            } else if (listener != null) {
                // 2: the load failed for want of a network.
                listener.onAdFailedToLoad(2);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Displays nothing and calls no listener method, unlike the SDK, whose show() opens the ad
     * full-screen.
     */
    public void show() {
        loaded = false;
    }
}
