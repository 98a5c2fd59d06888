/*
 * Saves a SaveableStateRegistry by asking it for its current values. An empty result is stored as
 * null, so nothing is kept when no entries exist.
 */
package unnamed

import kotlin.jvm.functions.Function2
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.SaveableStateRegistry

object EmptyMapToNullSaver : Function2<SaverScope, SaveableStateRegistry, Map<String, List<Any?>>?> {

    override fun invoke(
        scope: SaverScope,
        registry: SaveableStateRegistry
    ): Map<String, List<Any?>>? {
        return registry.performSave().ifEmpty {
            null
        }
    }
}
