/*
 * Exposes the stored text size as a flow. The constructor binds the text_size float key, with a
 * default of 16, to a PreferencesStore. observeTextSize opens that store's DataStore and wraps its
 * data together with the key and the default.
 */
package unnamed
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey

import android.content.Context
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch

class AppContext(context: Context) {

    val property: StoredPreference

    init {
        val store = PreferencesStore(context)
        val key = floatPreferencesKey("text_size")
        val defaultValue = 16.0F
        property = StoredPreference(key, defaultValue, store)
    }

    /**
     * @return a [PreferenceValueFlow] with the text size
     */
    fun observeTextSize(): PreferenceValueFlow<Float> {
        val property = this.property
        val store = property.store as PreferencesStore
        val key = property.key as Preferences.Key<Float>
        val defaultValue = property.defaultValue
        val dataStore = store.dataStoreDelegate.getValue(store.context, PreferencesStore.delegatedProperties[0]) as DataStore<Preferences>
        val data = dataStore.data
        // An IOException during a read yields empty preferences instead of ending the flow; any
        // other exception is rethrown.
        val source = data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }
        return PreferenceValueFlow(source, key, defaultValue as Float)
    }
}
