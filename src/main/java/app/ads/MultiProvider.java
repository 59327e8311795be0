/*
 * Serves three bindings from one Factory, selected by kind. Kind 0 builds a RequestContext with a
 * fresh sequential request id, kind 1 builds a NativeAdBuilder, and any other kind builds a
 * SignalCollector for the app's package name. The meaning of each provider changes with kind, so
 * the constructor used must match the binding. create and the four-argument constructor set the
 * kind explicitly, while the ServiceModule constructor fixes kind 2.
 */
package app.ads;

import android.content.Context;

import java.math.BigInteger;

import modules.ServiceModule;
import timing.Clock;

public final class MultiProvider implements Factory {
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    /**
     * Typed as Object because it holds a Provider for kinds 0 and 1 but a ServiceModule for kind
     * 2.
     */
    public final Object thirdProvider;


    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Clock clock = (Clock) this.firstProvider.get();
                SessionState session = (SessionState) this.secondProvider.get();
                String packageName = ((AppParams) ((Provider) this.thirdProvider).get()).packageName;
                RequestCounter counter = session.counter;
                String nextInt;

                // Reading, incrementing and recording the id under the counter's lock keeps ids
                // unique across threads that share the session. BigInteger never overflows.
                // Example: if next is 41, this request gets "41", next becomes 42, and lastId
                // becomes "41".
                synchronized (counter) {
                    nextInt = counter.next.toString();
                    counter.next = counter.next.add(BigInteger.ONE);
                    counter.lastId = nextInt;
                }

                return new RequestContext(clock, session, nextInt, packageName);
            }
            case 1: {
                TaskExecutor executor = (TaskExecutor) this.firstProvider.get();
                NativeAssetLoader loader = (NativeAssetLoader) this.secondProvider.get();
                NativeAdCache cache = (NativeAdCache) ((Provider) this.thirdProvider).get();
                return new NativeAdBuilder(executor, loader, cache);
            }
            default: {
                Context context = (Context) this.firstProvider.get();
                String packageName = ((AppParams) this.secondProvider.get()).packageName;
                return new SignalCollector(context, packageName);
            }
        }
    }

    /**
     * Always yields kind 0, the RequestContext binding.
     */
    public static MultiProvider create(Provider first, Provider second, Provider third) {
        return new MultiProvider(first, second, third, 0);
    }

    public MultiProvider(Provider b, Provider c, Provider d, int kind) {
        super();
        this.kind = kind;
        this.firstProvider = b;
        this.secondProvider = c;
        this.thirdProvider = d;
    }

    public MultiProvider(ServiceModule module, Provider first, Provider second) {
        super();
        this.kind = 2;
        this.thirdProvider = module;
        this.firstProvider = first;
        this.secondProvider = second;
    }
}
