/*
 * Holds native-ad parts: two string-keyed containers of n3 and l3 values, plus reassignable single
 * slots for t3, g3_2, f3_2, c7 and u3.
 */
package app.ads;

import app.ads.c7;
import app.ads.f3_2;
import app.ads.g3_2;
import app.ads.l3;
import app.ads.n3;
import app.ads.t3;
import app.ads.u3;

public final class AdComponentRegistry {
    public final n.g_2<String, n3> nativeAdMappers = new n.g_2<>();
    public final n.g_2<String, l3> nativeAdListeners = new n.g_2<>();
    public t3 clickHandler;
    public g3_2 videoController;
    public f3_2 rewardMapper;
    public c7 impressionTracker;
    public u3 mediaHandler;
}
