/*
 * Produces a client on each get call by reading a context, a client config and client settings
 * from its three providers. It passes them to AdClientFactory.create.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextArgsSupplier implements AdEventListener {
    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider settingsProvider;

    public ContextArgsSupplier(Provider contextProvider, Provider configProvider, Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // unnamed.AdEventListener
    public final Object get() {
        // All three providers are read again on every call. Each cast throws ClassCastException if
        // a provider returns some other type.
        return AdClientFactory.create((Context) this.contextProvider.get(), (ClientConfig) this.configProvider.get(), (ClientSettings) this.settingsProvider.get());
    }
}
