/*
 * Provider whose get chooses one of two builds by type. Type 0, set by the constructor taking a zu
 * module, reads a Context, qk, pq0 and ar0 from four providers, builds a yu and returns it paired
 * with sk.f in a q10. Type 1, set by the all-provider constructor and by create, reads ar0, qa0,
 * ox0, a ScheduledExecutorService and yc0, and builds an hb0. Providers are read afresh on each
 * call.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import app.ads.ar0;
import app.ads.cb1;
import app.ads.hb0;
import app.ads.ox0;
import app.ads.pq0;
import app.ads.q10;
import app.ads.qa0;
import app.ads.qk;
import app.ads.sk;
import app.ads.xa1;
import app.ads.yc0;
import app.ads.yu;
import app.ads.zu;

public final class ProviderFactory2 implements xa1
{
    public final int type;
    public final cb1 firstProvider;
    public final cb1 secondProvider;
    public final cb1 thirdProvider;
    public final cb1 fourthProvider;
    public final Object fifthDependency;

    public ProviderFactory2(zu module, cb1 provider, cb1 provider2, cb1 provider3, cb1 provider4)
    {
        this.type = 0;
        // For type 0 the module is only stored; get reads the four providers and never
        // fifthDependency.
        this.fifthDependency = module;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public ProviderFactory2(cb1 provider, cb1 provider2, cb1 provider3, cb1 provider4, cb1 provider5)
    {
        this.type = 1;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthDependency = provider5;
    }

    public static ProviderFactory2 create(cb1 provider, cb1 provider2, cb1 provider3, cb1 provider4, cb1 provider5)
    {
        return new ProviderFactory2(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final Object get()
    {
        // Any type other than 0 takes the default branch, which needs fifthDependency to be a cb1.
        switch (this.type) {
            case 0: {
                Context context = (Context)this.firstProvider.get();
                qk adConfig = (qk)this.secondProvider.get();
                pq0 requestParams = (pq0)this.thirdProvider.get();
                ar0 requestInfo = (ar0)this.fourthProvider.get();
                Object delegate = new yu(context, adConfig, requestParams, requestInfo);
                return new q10(delegate, sk.f);
            }
            default: {
                // Provider roles shift between branches: firstProvider supplies the ar0 here but
                // the Context in type 0, so constructor argument order must match the branch.
                ar0 requestInfo = (ar0)this.firstProvider.get();
                qa0 loader = (qa0)this.secondProvider.get();
                ox0 taskRunner = (ox0)this.thirdProvider.get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService)this.fourthProvider.get();
                yc0 monitor = (yc0)((cb1)this.fifthDependency).get();
                return new hb0(requestInfo, loader, taskRunner, scheduler, monitor);
            }
        }
    }
}
