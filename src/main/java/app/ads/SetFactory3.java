/*
 * A factory with two kinds. Kind 0 reads an EventDelegate from the provider it holds and wraps it
 * in a DelegateWrapper; any other kind returns an empty set.
 */
package app.ads;

import common.ProvidesChecks;

import java.util.Collections;
import java.util.Set;

public final class SetFactory3 implements Factory {
    public final int kind;
    /**
     * Typed as Object because kind 0 stores a Provider while ofDependency stores a
     * ModuleDependency, which the empty-set branch never reads.
     */
    public final Object delegate;

    @Override
    public final Object get() {
        final Set set;
        switch (kind) {
            case 0:
               EventDelegate delegateFactory = (EventDelegate) ((Provider) delegate).get();
                return new DelegateWrapper(delegateFactory);
            default:
                set = Collections.emptySet();
                ProvidesChecks.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
        }
    }

    public static SetFactory3 ofProvider(Provider<?> provider) {
        return new SetFactory3(provider, 0);
    }

    public SetFactory3(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public static SetFactory3 ofDependency(ModuleDependency dependency) {
        return new SetFactory3(dependency, 1);
    }
}
