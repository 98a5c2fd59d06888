package unnamed

import androidx.datastore.preferences.core.Preferences

/** One stored setting: its preferences key, the value used while none is stored, and its store. */
class StoredPreference(
    @JvmField val key: Preferences.Key<*>,
    @JvmField val defaultValue: Any,
    @JvmField val store: Any,
)
