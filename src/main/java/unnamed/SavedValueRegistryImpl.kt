/*
 * Keeps values restored from an earlier save and the providers registered per key, serving
 * Compose's saveable state API. consumeRestored hands out restored values one at a time.
 * performSave merges current provider output over the restored values not yet consumed.
 */
package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry

class SavedValueRegistryImpl(
    restored: Map<String, List<Any?>>?,
    val canBeSaved: (value: Any) -> Boolean
) : SaveableStateRegistry {

    /**
     * Copying keeps the caller's map untouched when consumeRestored removes entries.
     */
    val restored: MutableMap<String, List<Any?>> =
        restored?.let { LinkedHashMap(it) } ?: mutableMapOf()
    val providers: MutableMap<String, MutableList<() -> Any?>> = mutableMapOf()

    override fun canBeSaved(value: Any): Boolean = canBeSaved.invoke(value)

    override fun performSave(): Map<String, List<Any?>> {
        // Starting from restored means unconsumed keys are saved again unchanged, while keys with
        // providers overwrite them.
        val map: MutableMap<String, List<Any?>> = LinkedHashMap(restored)
        // transform all providers to restorable states
        providers.forEach { (key, list) ->
            if (list.size == 1) {
                val value = list[0]()
                // A null from a lone provider writes nothing, so any unconsumed restored list for
                // that key stays in the result.
                if (value != null) {
                    // check throws IllegalStateException when a value cannot be saved.
                    check(canBeSaved(value))
                    map[key] = listOf(value)
                }
            } else {
                // For other list sizes, nulls are kept so positions match registration order.
                val values = list.mapTo(ArrayList(list.size)) { provider ->
                    val value = provider()
                    if (value != null) {
                        check(canBeSaved(value))
                    }
                    value
                }
                map[key] = values
            }
        }
        return map
    }

    override fun consumeRestored(key: String): Any? {
        val list = restored.remove(key)
        return if (list.isNullOrEmpty()) {
            null
        } else {
            // Hands out the first value and puts the rest back; for example [a, b, c] returns a
            // and leaves [b, c].
            if (list.size > 1) {
                restored.put(key, list.subList(1, list.size))
            }
            list[0]
        }
    }

    override fun registerProvider(
        key: String,
        valueProvider: () -> Any?
    ): SavedValueRegistryEntry {
        require(key.isNotBlank()) { "Registered key is empty or blank" }
        // Several providers may share a key; performSave saves them in registration order.
        val list = providers.getOrPut(key) { mutableListOf() }
        list += valueProvider
        return SavedValueRegistryEntry(this, key, valueProvider)
    }
}
