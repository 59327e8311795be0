// Stand-in for the ad SDK's ad listener (the ad SDK is not rebuilt): screens override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
