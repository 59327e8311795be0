/*
 * Implements several callback interfaces in one class, each of which casts target to the type it
 * needs. onSuccess with kind 0 and onFailure expect a PendingAdRequest, while onSuccess with other
 * kinds and onComplete expect a LoadTracker. run expects a StateUpdater, writeTo a String, and
 * attachTo a Context. A dispatcher works only for the callbacks matching its target's type; the
 * others throw ClassCastException. Work on request and tracker targets runs under the target's
 * monitor, so it is serialized with other code that locks the same object.
 */
package app.ads;

import android.content.Context;

public final class ResultDispatcher implements ResultListener, Task, EventDispatch, RemoteAction, CompletionCallback {
    public final int kind;
    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0: {
                AdSlot ad = (AdSlot) result;
                synchronized ((PendingAdRequest) this.target) {
                    // The listener from the current response config is copied onto the ad before
                    // the ad is cached or delivered.
                    ad.adListener = ((AdResponse) ((SourceHolder) ((PendingAdRequest) this.target).config.source).getValue()).getListener();
                    // State 2 skips caching; any other state stores the ad under the request's
                    // key.
                    if (((PendingAdRequest) this.target).state != 2) {
                        AdCache cache = ((PendingAdRequest) this.target).cache;
                        CacheKey key = ((PendingAdRequest) this.target).request.getKey();
                        ((AdCacheImpl) cache).put(key, ad);
                    }

                    // When the state was already 1, load is called again with the same request.
                    // Either way the state ends as 1 before the future completes with the ad.
                    if (((PendingAdRequest) this.target).state == 1) {
                        ((PendingAdRequest) this.target).load(((PendingAdRequest) this.target).request);
                    }

                    ((PendingAdRequest) this.target).state = 1;
                    ((PendingAdRequest) this.target).future.set(ad);
                    return;
                }
            }
            default: {
                LoadResult owner = (LoadResult) result;
                synchronized ((LoadTracker) this.target) {
                    ((LoadTracker) this.target).getClass();
                    ((LoadTracker) this.target).lastValue = owner.value;
                    owner.release();
                    return;
                }
            }
        }
    }
    @Override
    public void onFailure(Throwable throwable) {
        // Completes the pending future exceptionally under the request's lock, the same lock
        // onSuccess uses.
        synchronized ((PendingAdRequest) target) {
            ((PendingAdRequest) target).config.getClass();
            ((PendingAdRequest) target).future.setException(throwable);
        }
    }

    @Override
    public void onComplete() {
        synchronized ((LoadTracker) target) {
            ((LoadTracker) target).getClass();
        }
    }



    @Override
    public void run() {
        StateUpdater updater = (StateUpdater) this.target;
        // Passes the updater its own pending field, which is read at run time, not when the
        // dispatcher was built.
        updater.apply(updater.pending);
    }

    @Override
    public void writeTo(RemoteService service) {
        service.sendValue((String) this.target);
    }

    @Override
    public void attachTo(Object listener) {
        Context context = (Context) target;
        ((LifecycleListener) listener).onResume(context);
    }
}
