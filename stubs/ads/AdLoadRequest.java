// Stand-in for the ad SDK's load request (the ad SDK is not rebuilt): a request carries nothing here.
package ads;

public class AdLoadRequest {
}
