/*
 * Serves two bindings from one Factory class, selected by kind, which each constructor fixes. Kind
 * 0 creates a SessionManager from a clock and settings the first time, then stores it on the
 * shared ModuleCache. Later calls using the same cache return that same instance. Kind 1 submits a
 * FetchTask to a TaskExecutor obtained from the owner provider and returns the resulting Deferred.
 */
package app.ads;

import android.content.Context;

import common.Checks;
import timing.Clock;

public final class CachedServiceProvider implements Factory {
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    /**
     * Holds a ModuleCache for kind 0 and an executor Provider for kind 1; get() casts it to match.
     */
    public final Object owner;


    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                ModuleCache cache = (ModuleCache) owner;
                // Both providers are resolved on every call, even when a cached session already
                // exists and their values go unused.
                Clock clock = (Clock) this.firstProvider.get();
                SessionSettings settings = (SessionSettings) this.secondProvider.get();

                if (cache.cachedSession == null) {
                    cache.cachedSession = new SessionManager(clock, settings);
                }

                SessionManager session = cache.cachedSession;
                Checks.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
                return session;
            }
            default: {
                AssetFetcher fetcher = (AssetFetcher) this.firstProvider.get();
                Context context = (Context) this.secondProvider.get();
                // Each call submits a new FetchTask, so the returned Deferred is never shared
                // between calls.
                Deferred result = ((TaskExecutor) ((Provider) this.owner).get()).submit(new FetchTask(fetcher, context));
                Checks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                return result;
            }
        }
    }


    public CachedServiceProvider(Provider first, Provider second, Provider executor) {
        super();
        this.kind = 1;
        this.firstProvider = first;
        this.secondProvider = second;
        this.owner = executor;
    }

    public CachedServiceProvider(ModuleCache cache, Provider first, Provider second) {
        super();
        this.kind = 0;
        this.owner = cache;
        this.firstProvider = first;
        this.secondProvider = second;
    }
}
