/*
 * Provider whose get chooses one of three products by type. Type 0 builds dx from a clock and a
 * settings provider, type 1 builds p90 from a source and an Executor, and any other type returns a
 * one-element set holding the listener paired with sk.f. Providers are read afresh on every get
 * call.
 */
package app.ads;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import app.ads.cb1;
import app.ads.dx;
import app.ads.ku;
import app.ads.mh;
import app.ads.p90;
import app.ads.q10;
import app.ads.s90;
import app.ads.sk;
import app.ads.xa1;
import app.ads.zv;

public final class BindingFactory implements xa1
{
    public final int type;
    public final cb1 provider;
    public final Object dependency;

    /**
     * The module constructor fixes type 2, so get takes the default branch, which reads only
     * provider; the module is kept in dependency.
     */
    public BindingFactory(ku module, cb1 provider)
    {
        this.type = 2;
        this.dependency = module;
        this.provider = provider;
    }

    @Override
    public final Object get()
    {
        switch (this.type) {
            case 0: {
                a2.a_2 clock = (a2.a_2)this.provider.get();
                // Types 0 and 1 read dependency as a cb1 and call get on it.
                mh settings = (mh)((cb1)this.dependency).get();
                return new dx(clock, settings);
            }
            case 1: {
                s90 source = (s90)this.provider.get();
                Executor executor = (Executor)((cb1)this.dependency).get();
                return new p90(source, executor);
            }
            default: {
                zv listener = (zv)this.provider.get();
                // Collections.singleton returns an immutable set, so callers cannot add to it.
                Set singleton = Collections.singleton(new q10<>(listener, sk.f));
                b.a_2.f(singleton, "Cannot return null from a non-@Nullable @Provides method");
                return singleton;
            }
        }
    }

    public BindingFactory(cb1 provider, cb1 provider2, int type)
    {
        this.type = type;
        this.provider = provider;
        this.dependency = provider2;
    }

    /**
     * create fixes type 0: provider supplies the clock and provider2 the settings.
     */
    public static BindingFactory create(cb1 provider, cb1 provider2)
    {
        return new BindingFactory(provider, provider2, 0);
    }
}
