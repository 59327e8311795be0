/*
 * Provider whose get builds a new b20 from the current set of q10 callbacks on every call, caching
 * nothing.
 */
package app.ads;

import java.util.Set;

import app.ads.b20;
import app.ads.cb1;
import app.ads.q10;
import app.ads.xa1;

public final class ClickHandlerFactory implements xa1
{
    public final cb1<Set<q10<h1.n_2.a_2>>> callbacksProvider;

    public ClickHandlerFactory(cb1<Set<q10<h1.n_2.a_2>>> provider)
    {
        this.callbacksProvider = provider;
    }

    @Override
    public final Object get()
    {
        return new b20((Set)this.callbacksProvider.get());
    }
}
