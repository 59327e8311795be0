/*
 * Abstract base extending ad1 and implementing ht0; it passes null to ad1, and DEFAULT_MODE is 0.
 */
package app.ads;

import app.ads.ad1;
import app.ads.ht0;

public abstract class BaseRequestHolder extends ad1 implements ht0 {
    public final static int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected BaseRequestHolder() {
        super(null);
    }
}
