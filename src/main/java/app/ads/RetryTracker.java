/*
 * Keeps failure, retry and success counters starting at zero, a js0 history, and start and last
 * times both set from one clock reading at construction.
 */
package app.ads;

import app.ads.js0;

public final class RetryTracker {
    public final js0 history;
    public int failureCount;
    public int retryCount;
    public int successCount;
    public final long startNanos;
    public long lastNanos;

    public RetryTracker() {
        this.history = new js0();
        this.failureCount = 0;
        this.retryCount = 0;
        this.successCount = 0;
        this.startNanos = m1.q_2.B.j.a();
        this.lastNanos = startNanos;
    }
}
