// Stand-in for the ad SDK's ad listener (the ad SDK is not rebuilt): screens override what they need.
package ads;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
