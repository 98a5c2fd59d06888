/*
 * Supplies a new RendererPair on each get call. The pair joins a state from the state provider
 * with extras built from the config source's dispatcher holder and scheduler holder.
 */
package unnamed;
import javax.inject.Provider;

public final class RendererProvider2  implements AdEventListener {
    public final Provider stateProvider;
    public final Provider configProvider;

    public RendererProvider2(Provider stateProvider, ConfigSource configProvider) {
        this.stateProvider = stateProvider;
        this.configProvider = configProvider;
    }


    @Override
    public final Object get() {
        // The config source is only read here, so the holders' current values are fetched on every
        // call.
        return new RendererPair((RendererState) this.stateProvider.get(), new RendererExtras(((DispatcherHolder)((ConfigSource)this.configProvider).holder).get(), ((SchedulerHolder)((ConfigSource)this.configProvider).scheduler).get()));
    }
}
