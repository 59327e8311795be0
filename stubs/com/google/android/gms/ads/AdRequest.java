// Stand-in for the ad SDK's load request (the ad SDK is not rebuilt): a request carries nothing here.
package com.google.android.gms.ads;

/**
 * The SDK builds requests through AdRequest.Builder; here a bare constructor makes an empty
 * request.
 */
public class AdRequest {
}
