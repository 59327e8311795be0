/*
 * Flag keyed "gads:safe_browsing:debug", created by q0.c with default false.
 */
package app.ads;

import app.ads.q0;

public final class SafeBrowsingFlags {
    public static q0<Boolean> enabled = q0.c("gads:safe_browsing:debug", false);
}
