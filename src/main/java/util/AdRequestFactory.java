package util;

import ads.AdLoadRequest;

/**
 * Makes the request that a screen's banner loads.
 */
public class AdRequestFactory {
    public static AdLoadRequest create() {
        return new AdLoadRequest();
    }
}
