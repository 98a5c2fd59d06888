package unnamed

import androidx.compose.runtime.saveable.SaveableStateRegistry

// One key's registry inside SaveableStateHolderImpl, restored from the holder's saved states.
class SavedStateEntry(holder: SaveableStateHolderImpl, val key: Any) {
    var shouldSave: Boolean = true

    val registry: SaveableStateRegistry = SaveableStateRegistry(holder.savedStates[key]) {
        holder.parentSaveableStateRegistry?.canBeSaved(it) ?: true
    }
}
