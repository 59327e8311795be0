/*
 * The three ad formats handled here: rewarded, interstitial and app open.
 */
package app.ads;

public enum AdFormat {
    Rewarded,
    Interstitial,
    AppOpen
}
