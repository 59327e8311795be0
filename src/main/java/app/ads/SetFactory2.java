/*
 * Provider that wraps one source provider's value according to type: 0 gives dt from a zh, 1 gives
 * x10 from a Set, and any other type gives zs0 from a Set.
 */
package app.ads;

import java.util.Set;

import app.ads.cb1;
import app.ads.dt;
import app.ads.x10;
import app.ads.xa1;
import app.ads.zh;
import app.ads.zs0;

public final class SetFactory2 implements xa1 {
    public final int type;
    public final cb1 source;

    public SetFactory2(cb1 provider, int type) {
        this.type = type;
        this.source = provider;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return new dt((zh) this.source.get());
            case 1:
                return new x10((Set) this.source.get());
            default:
                return new zs0((Set) this.source.get());
        }
    }

    /**
     * ofElement fixes type 0 and ofSetFactory fixes type 2; type 1 is reachable only through the
     * constructor.
     */
    public static SetFactory2 ofElement(cb1 provider) {
        return new SetFactory2(provider, 0);
    }

    public static SetFactory2 ofSetFactory(cb1 provider) {
        return new SetFactory2(provider, 2);
    }
}
