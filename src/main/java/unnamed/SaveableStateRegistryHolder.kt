package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy

class SaveableStateRegistryHolder(
    parentRegistry: SaveableStateRegistry?,
    // Restored values for the registry we delegate to
    restored: Map<String, List<Any?>>?
) : SaveableStateRegistry, SaveableStateHolder {

    // Registry we delegate to; a value can be saved when the parent registry allows it
    val registry: SaveableStateRegistry =
        SaveableStateRegistry(restored) { parentRegistry?.canBeSaved(it) ?: true }

    // Store a reference to a SaveableStateHolder that we delegate to
    var delegate: SaveableStateHolder? by mutableStateOf(null, structuralEqualityPolicy())

    // Keys whose content has left the composition
    val registeredKeys = mutableSetOf<Any>()

    /**
     * Content that left the composition has its state removed before saving, so it is not
     * persisted. Keys stay in the set, so later saves remove them again.
     */
    override fun performSave(): Map<String, List<Any?>> {
        // Before we save, drop the state of content that is no longer composed
        delegate?.apply {
            registeredKeys.forEach(::removeState)
        }

        // Perform any delegated save actions
        return registry.performSave()
    }

    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) {
        // Fails with IllegalArgumentException if no delegate was set before composition.
        val holder = requireNotNull(delegate)
        holder.SaveableStateProvider(key, content)

        // Track the key while its content is composed
        DisposableEffect(key) {
            // A key is removed from the set while its content is composed and added back on
            // dispose. So the set holds only keys whose content has left.
            registeredKeys -= key

            onDispose {
                registeredKeys += key
            }
        }
    }

    override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry {
        return registry.registerProvider(key, valueProvider)
    }

    override fun canBeSaved(value: Any): Boolean {
        return registry.canBeSaved(value)
    }

    override fun consumeRestored(key: String): Any? {
        return registry.consumeRestored(key)
    }

    override fun removeState(key: Any) {
        // Like the provider, this requires the delegate to be set.
        requireNotNull(delegate).removeState(key)
    }
}
