/*
 * Holds an optional pending request. release() finishes its tracker's pending entry under the
 * tracker lock, and does nothing when unset.
 */
package app.ads;

public final class AdLifecycleHolder {
  public PendingRequest resource = null;

  public final void release() {
    PendingRequest request = this.resource;
    if (request != null) {
      RequestTracker tracker = (RequestTracker) request.tracker;
      synchronized (tracker) {
        tracker.finish(tracker.pending);
      }
    }
  }
}
