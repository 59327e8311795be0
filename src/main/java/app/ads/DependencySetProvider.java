/*
 * Wraps the set of listener entries that the injected provider yields in a new DependencyNotifier
 * on each get() call.
 */
package app.ads;

import java.util.Set;

public final class DependencySetProvider implements Factory {
    public final Provider<Set<ListenerEntry<DependencyListener>>> itemsProvider;

    public DependencySetProvider(Provider<Set<ListenerEntry<DependencyListener>>> itemsProvider) {
        this.itemsProvider = itemsProvider;
    }

    @Override
    public final Object get() {
        return new DependencyNotifier((Set)this.itemsProvider.get());
    }


}
