package unnamed;

import android.content.Context;

public final class ContextArgsSupplier implements AdEventListener {
    public final InstanceProvider contextProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider settingsProvider;

    public ContextArgsSupplier(InstanceProvider contextProvider, InstanceProvider configProvider, InstanceProvider settingsProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // unnamed.AdEventListener
    public final Object get() {
        return AdClientFactory.create((Context) this.contextProvider.get(), (ClientConfig) this.configProvider.get(), (ClientSettings) this.settingsProvider.get());
    }
}
