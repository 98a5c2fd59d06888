package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The value stored under [key] in each preferences snapshot of [source], or [defaultValue] while none is stored. */
class PreferenceValueFlow<T>(
    private val source: Flow<*>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect { preferences ->
            collector.emit((preferences as Preferences)[key] ?: defaultValue)
        }
    }
}
