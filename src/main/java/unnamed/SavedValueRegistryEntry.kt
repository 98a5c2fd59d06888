package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * The registration handed back by [SavedValueRegistryImpl.registerProvider]; unregistering drops
 * this provider, and the key with it once no provider is left under it.
 */
class SavedValueRegistryEntry(
    private val registry: SavedValueRegistryImpl,
    private val key: String,
    private val valueProvider: () -> Any?
) : SaveableStateRegistry.Entry {

    override fun unregister() {
        val list = registry.providers.remove(key)
        list?.remove(valueProvider)
        if (list != null && list.isNotEmpty()) {
            registry.providers[key] = list
        }
    }
}
