/*
 * Builds one of five objects from two providers, chosen by kind. Kinds 0 and 2 pair a listener or
 * handler with an executor in a Registration. Kind 1 yields a set controlled by a flag. Kind 3
 * builds a ContextService, and any other kind builds a ConfiguredContext. The static helpers cover
 * only kinds 0 to 2, so kind 3 and the default branch need the constructor.
 */
package app.ads;

import android.content.Context;

import common.ProvidesChecks;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory {
    public final int kind;
    public final Provider firstDep;
    public final Provider secondDep;

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                EventHandler handler = (EventHandler) firstDep.get();
                Executor executor = (Executor) secondDep.get();
                return new Registration(handler, executor);
            } case 1: {
                final Executor ex = (Executor) firstDep.get();
                final GatedListener listener = (GatedListener) secondDep.get();
                Set set;
                // When the flag reads true, the set holds exactly one registration; otherwise it
                // is empty. Either way the caller gets a set.
                if (FlagRegistry.instance.reader.read(Flags.GATED_LISTENER_ENABLED).booleanValue()) {
                    set = Collections.singleton(new Registration(listener, ex));
                } else {
                    set = Collections.emptySet();
                }
                ProvidesChecks.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;

            }
            case 3: {
                return new ContextService((Context) firstDep.get(), (ServiceDependency) secondDep.get());
            }
            case 2: {
                DispatchListener dispatchListener = (DispatchListener) firstDep.get();
                Executor ex = (Executor) secondDep.get();
                return new Registration(dispatchListener, ex);
            }
             }

                // Reached for any kind other than 0 to 3. Here firstDep must supply a Config and
                // secondDep a Context, the reverse of the order kind 3 uses.
                return new ConfiguredContext ((Config) firstDep.get(), (Context) secondDep.get());
    }

    public static ServiceFactory ofRegistration(Provider<?> handler, Provider<?>executor) {
        return new ServiceFactory(handler, executor,0);
    }
    public static ServiceFactory ofSet(Provider<?> ex, Provider<?>listener) {
        return new ServiceFactory(ex, listener,1);
    }
    public static ServiceFactory ofHandler (Provider<?> dispatchListener, Provider<?>executor) {
        return new ServiceFactory(dispatchListener, executor,2);
    }

    public ServiceFactory(Provider<?> firstDep, Provider<?> secondDep, int kind) {
        this.kind = kind;
        this.firstDep = firstDep;
        this.secondDep = secondDep;

    }
}
