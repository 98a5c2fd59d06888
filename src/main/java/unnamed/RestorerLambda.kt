package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry as SavedValueRegistry
import unnamed.SaveableStateRegistryHolder as RestoringRegistry
/** Accepts every value when there is no parent registry. */
fun savePredicate(parent: SavedValueRegistry?): (Any) -> Boolean = { parent?.canBeSaved(it) ?: true }

/**
 * Each call wraps the restored map with the same parent.
 */
fun registryRestorer(parent: SavedValueRegistry?): (Map<*, *>) -> RestoringRegistry =
    { restored -> @Suppress("UNCHECKED_CAST") RestoringRegistry(parent, restored as Map<String, List<Any?>>) }
