/*
 * Builds a new CompositeValue on each getValue call from the shared resource singleton and a value
 * fetched from the config provider.
 */
package unnamed;
import java.util.Objects;
import javax.inject.Provider;

public final class LazyValueSupplier implements AdEventListener {
    public final Provider provider;

    public LazyValueSupplier(ConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object getValue() {
        SharedResource resource = SharedResources.instance;
        // Throws NullPointerException before the provider is called if the shared instance is
        // unset.
        Objects.requireNonNull(resource);
        ProvidedValue value = ((ConfigProvider) this.provider).get();
        return new CompositeValue(1, resource, value);
    }
}
