/*
 * Provider whose get builds a new f30 on each call. It reads five providers in order (qg, Context,
 * sg, View and an1.a_2) and passes their values to the f30 constructor in that same order.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import app.ads.cb1;
import app.ads.f30;
import app.ads.qg;
import app.ads.sg;
import app.ads.xa1;

public final class ViewHolderFactory implements xa1
{
    public final cb1<qg> signalProvider;
    public final cb1<Context> contextProvider;
    public final cb1<sg> eventProvider;
    public final cb1<View> nativeAdViewProvider;
    public final cb1<an1.a_2> controllerBuilderProvider;

    public ViewHolderFactory(cb1<qg> signalProvider, cb1<Context> contextProvider, cb1<sg> eventProvider, cb1<View> nativeAdViewProvider, cb1<an1.a_2> controllerBuilderProvider)
    {
        this.signalProvider = signalProvider;
        this.contextProvider = contextProvider;
        this.eventProvider = eventProvider;
        this.nativeAdViewProvider = nativeAdViewProvider;
        this.controllerBuilderProvider = controllerBuilderProvider;
    }

    @Override
    public final Object get()
    {
        // All five providers are read again on every call, so a provider that makes fresh objects
        // gives each f30 fresh inputs, and a failure in any one stops construction.
        return new f30(
                (qg)this.signalProvider.get(),
                (Context)this.contextProvider.get(),
                (sg)this.eventProvider.get(),
                (View)this.nativeAdViewProvider.get(),
                (an1.a_2)this.controllerBuilderProvider.get());
    }
}
