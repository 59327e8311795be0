/*
 * Wires the ad-loading providers from a service component, a Context and a string. Each provider
 * is built from ones made before it: the context feeds the zx loader, the loader and the r80 state
 * feed the gq0 manager, and manager, state and config feed both the bz handler and the kq0 request
 * provider, which also takes the string through wa1.b. The state, config, manager, handler and
 * request providers are each wrapped in ua1 unless already of that type, so assignment order
 * matters.
 */
package app.ads;

import android.content.Context;

import app.ads.bs0;
import app.ads.bz;
import app.ads.c90;
import app.ads.cb1;
import app.ads.cq0;
import app.ads.eq0;
import app.ads.gq0;
import app.ads.jq0;
import app.ads.kq0;
import app.ads.lq0;
import app.ads.mr;
import app.ads.mr0;
import app.ads.o70;
import app.ads.r70;
import app.ads.r80;
import app.ads.ua1;
import app.ads.vp0;
import app.ads.wa1;
import app.ads.xa1;
import app.ads.yq0;
import app.ads.z10;
import app.ads.zx;

public final class AppComponent {
    public cb1<Context> contextProvider;
    public cb1<vp0<r70, o70>> loaderProvider;
    public cb1<cq0> stateProvider;
    public cb1<yq0> configProvider;
    public cb1<eq0> managerProvider;
    public cb1<lq0> handlerProvider;
    public cb1<String> adUnitIdProvider;
    public cb1<jq0> requestProvider;

    public AppComponent(mr serviceComponent, Context context, String str, androidx.lifecycle.k kVar) {
        this.contextProvider = wa1.a(context);
        cb1<mr0> provider = serviceComponent.a0;
        cb1<bs0> provider2 = serviceComponent.b0;
        this.loaderProvider = new zx((xa1) this.contextProvider, provider, provider2, 2);
        cb1 factory = new r80(provider, 2);
        Object obj = ua1.c;
        // ua1 wraps a factory only when it is not already a ua1, so none is wrapped twice; the
        // same test guards config, manager, handler and request.
        this.stateProvider = !(factory instanceof ua1) ? new ua1<>(factory) : factory;
        // Config comes from the shared z10.d value rather than a new factory, cast to c90 when it
        // needs wrapping.
        Object obj2 = z10.d;
        if (!(obj2 instanceof ua1)) {
            obj2 = new ua1<>((c90) obj2);
        }
        this.configProvider = (cb1) obj2;
        // The manager also takes d and y from the service component and c1.a_2.e, then is replaced
        // by its ua1 wrapper, which handler and request then use.
        this.managerProvider = new gq0(this.contextProvider, serviceComponent.d, serviceComponent.y, this.loaderProvider, this.stateProvider, c1.a_2.e, this.configProvider);
        cb1 obj3 = this.managerProvider;
        if (!(obj3 instanceof ua1)) {
            obj3 = new ua1<>(obj3);
        }
        this.managerProvider = obj3;
        factory = new bz(this.managerProvider, this.stateProvider, this.configProvider, 1);
        this.handlerProvider = !(factory instanceof ua1) ? new ua1<>(factory) : factory;
        this.adUnitIdProvider = wa1.b(str);
        factory = new kq0((xa1) this.adUnitIdProvider, this.managerProvider, this.contextProvider, this.stateProvider, this.configProvider);
        this.requestProvider = !(factory instanceof ua1) ? new ua1<>(factory) : factory;
    }
}
