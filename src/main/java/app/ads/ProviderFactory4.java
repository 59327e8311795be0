/*
 * A provider whose get() picks its product by switchId and builds a new object each time. Case 0
 * reads a Context from the wrapped provider and pairs it with device properties from the service
 * registry. Any other id, including the 1 that create uses, wraps a ServiceClient in a holder.
 */
package app.ads;

import android.content.Context;

public final class ProviderFactory4 implements Provider3 {
    public final int switchId;
    public final Provider provider;

    public ProviderFactory4(Provider provider, int switchId) {
        this.switchId = switchId;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                {
                    Context context = (Context) this.provider.get();
                    return new ContextInfoSource(context, core.ServiceRegistry.INSTANCE.deviceProperties.read());
                }
            default:
                {
                    ServiceClient serviceClient = (ServiceClient) this.provider.get();
                    return new ServiceClientHolder(serviceClient);
                }
        }
    }

    public static ProviderFactory4 create(Provider provider) {
        return new ProviderFactory4(provider, 1);
    }
}
