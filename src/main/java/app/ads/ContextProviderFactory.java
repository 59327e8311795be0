/*
 * Creates a new ConfigClient on each get(), bound to an application context, the SDK info, and a
 * client parameter read from the global AdRegistry flags.
 */
package app.ads;

import android.content.Context;

import common.ContextModule;

public final class ContextProviderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SdkInfo> sdkInfoProvider;

    public ContextProviderFactory(ContextModule module, Provider<Context> contextProvider, Provider<SdkInfo> sdkInfo) {
        this.contextProvider = contextProvider;
        this.sdkInfoProvider = sdkInfo;
    }


    @Override
    public final Object get() {
        Context context1 = (Context) this.contextProvider.get();
        SdkInfo sdkInfo = (SdkInfo) this.sdkInfoProvider.get();

        synchronized (new Object()) {
            Context applicationContext = context1.getApplicationContext();
            // Falls back to the supplied context when getApplicationContext returns null, so a
            // non-null input context always yields a non-null client context.
            Context appContext = applicationContext != null ? applicationContext : context1;
            ConfigKey<String> key = StringKeys.clientParam;
            // The flag is read on each get(), so a change in the registry affects only clients
            // built afterwards.
            String value = AdRegistry.instance.flags.get(key);
            return new ConfigClient(appContext, sdkInfo, value);
        }
    }
}
