/*
 * Every banner screen gets its request from this one method, so a change here reaches all of them.
 */
package util;

import com.google.android.gms.ads.AdRequest;

/**
 * Makes the request that a screen's banner loads.
 */
public class AdRequestFactory {
    public static AdRequest create() {
        return new AdRequest();
    }
}
