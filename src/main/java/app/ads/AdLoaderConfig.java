/*
 * Bundles a request config, request parameters and the loading strategy for one ad type into
 * references that never change.
 */
package app.ads;

public final class AdLoaderConfig<AdT extends LoadedAd> {
  public final AdRequestConfig adConfig;
  public final RequestParams requestInfo;
  public final AdLoadStrategy<AdT> adLoader;

  public AdLoaderConfig(AdRequestConfig adConfig, RequestParams requestInfo, AdLoadStrategy<AdT> adLoader) {
    this.adConfig = adConfig;
    this.requestInfo = requestInfo;
    this.adLoader = adLoader;
  }
}
