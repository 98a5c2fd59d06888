/*
 * Builds the save check and the restore lambda for a SaveableStateRegistryHolder, deferring the
 * save check to an optional parent registry.
 */
package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry
import unnamed.SaveableStateRegistryHolder as RestoringRegistry
/** Accepts every value when there is no parent registry. */
fun savePredicate(parent: SaveableStateRegistry?): (Any) -> Boolean = { parent?.canBeSaved(it) ?: true }

/**
 * The unchecked cast assumes the restored map has String keys and list values.
 */
fun registryRestorer(parent: SaveableStateRegistry?): (Map<*, *>) -> RestoringRegistry =
    { restored -> @Suppress("UNCHECKED_CAST") RestoringRegistry(parent, restored as Map<String, List<Any?>>) }
