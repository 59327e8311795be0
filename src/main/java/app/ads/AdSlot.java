package app.ads;

/** Slot for an ad object and its load request. */
public final class AdSlot<AdT extends BaseAd> {
  /**
   * Fields stay null or 0 until a caller fills them in.
   */
  public AdT ad;
  public AdTask adRequest;
  public long loadedAtMillis;
  public AdLoadHandler<AdT> adListener;
}
