/*
 * Keeps saved values for each key of content shown through SaveableStateProvider. savedStates
 * holds values for keys that are not composed, and registryHolders holds the entry for each
 * composed key. When a key leaves composition, its registry's values move into savedStates and its
 * entry is removed. SAVER stores both sources as one map and restores it into a new holder.
 * parentSaveableStateRegistry, when set, rejects keys that it cannot store.
 */
package unnamed

import java.util.LinkedHashMap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

class SaveableStateHolderImpl(savedStates: MutableMap<Any, Map<String, List<Any?>>>) : SaveableStateHolder {
    val savedStates: MutableMap<Any, Map<String, List<Any?>>> = savedStates
    val registryHolders = LinkedHashMap<Any, SavedStateEntry>()
    /**
     * While null, keys are not checked.
     */
    var parentSaveableStateRegistry: SaveableStateRegistry? = null

    @Composable
    override fun SaveableStateProvider(
        key: Any,
        content: @Composable (() -> Unit)
    ) {
        // Keying reusable content means a different key starts new remembered state instead of
        // reusing the old one.
        ReusableContent(key) {
            // Made once per key while it stays composed; an unsupported key throws here, before
            // any entry exists.
            val wrapper = remember {
                val parentRegistry = parentSaveableStateRegistry
                if (parentRegistry != null && !parentRegistry.canBeSaved(key)) {
                    throw IllegalArgumentException(
                        "Type of the key $key is not supported. On Android you can only use types " +
                                "which can be stored inside the Bundle."
                    )
                }
                SavedStateEntry(this@SaveableStateHolderImpl, key)
            }

            CompositionLocalProvider(LocalSaveableStateRegistry provides wrapper.registry, content = content)

            // The entry is registered on entry to composition. When it is disposed, its values are
            // saved before it is removed, so they are kept for the next composition of the key.
            DisposableEffect(Unit) {
                registryHolders[key] = wrapper
                onDispose {
                    saveEntry(key, wrapper, savedStates)
                    registryHolders.remove(key)
                }
            }
        }
    }

    /**
     * Skipped once removeState has cleared shouldSave. An empty result removes the key, so no
     * empty maps are kept.
     */
    private fun saveEntry(key: Any, entry: SavedStateEntry, map: MutableMap<Any, Map<String, List<Any?>>>) {
        if (entry.shouldSave) {
            val savedData = entry.registry.performSave()
            if (savedData.isEmpty()) map.remove(key) else map[key] = savedData
        }
    }

    /**
     * Works on a copy, so savedStates itself is unchanged; composed entries override what the copy
     * held for their keys.
     */
    private fun saveAll(): MutableMap<Any, Map<String, List<Any?>>> {
        val map = savedStates.toMutableMap()
        registryHolders.forEach { (key, entry) -> saveEntry(key, entry, map) }
        return map
    }

    override fun removeState(key: Any) {
        registryHolders[key]?.run {
            // Still registered: only stop saving its values.
            shouldSave = false
        } ?: run {
            // Not composed: drop its stored values directly.
            savedStates.remove(key)
        }
    }

    companion object {
        /**
         * Saves the map held by the holder together with the values of composed entries.
         * Restore wraps the restored map in a new holder.
         */
        @JvmField
        val SAVER: Saver<SaveableStateHolderImpl, MutableMap<Any, Map<String, List<Any?>>>> = Saver(
            save = { it.saveAll() },
            restore = {
                SaveableStateHolderImpl(it)
            }
        )
    }
}
