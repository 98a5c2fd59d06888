/*
 * Runs an untyped suspend transform through the DataStore's edit, which applies the changes as one
 * atomic update and returns the preferences as stored.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Edits a preferences DataStore with a transform written as a suspend block class. */
class DataStoreEditor private constructor(private val dataStore: DataStore<Preferences>) {

    /**
     * If transform is not a suspend function of MutablePreferences, the cast throws
     * ClassCastException before any edit starts.
     */
    suspend fun edit(transform: Any): Preferences {
        @Suppress("UNCHECKED_CAST")
        return dataStore.edit(transform as suspend (MutablePreferences) -> Unit)
    }

    companion object {
        /**
         * The constructor is private, so of is the only way to build an editor.
         */
        @JvmStatic
        fun of(dataStore: DataStore<Preferences>): DataStoreEditor = DataStoreEditor(dataStore)
    }
}
