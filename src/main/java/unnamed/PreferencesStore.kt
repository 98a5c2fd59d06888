package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holds the SharedPreferences given at construction.
 */
class PreferencesStore(sharedPreferences: SharedPreferences) {
    val prefs: SharedPreferences = sharedPreferences

    /** The context of the settings DataStore (AppContext's text size), when built over one. */
    lateinit var context: Context
        private set

    constructor(context: Context) : this(context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE)) {
        this.context = context.applicationContext
    }

    val dataStoreDelegate: ReadOnlyProperty<Context, DataStore<Preferences>>
        get() = settingsDelegate

    companion object {
        /** The news settings that TextSizeDialogLauncher writes, carried into the DataStore as it opens. */
        const val SETTINGS_NAME = "news_settings"

        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(Context::settingsStore)
    }
}

private val settingsDelegate = preferencesDataStore(
    "news_settings_store",
    produceMigrations = { context -> listOf(SharedPreferencesMigration(context, PreferencesStore.SETTINGS_NAME)) },
)

/** The settings DataStore, as AppContext reads it through the store's delegate. */
private val Context.settingsStore: DataStore<Preferences> by settingsDelegate
