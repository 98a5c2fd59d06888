package unnamed

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PreferenceValueFlowTest {

    @Test
    fun theReaderTextSizeFollowsTheStoredValueAndFallsBackToTheDefault() = runBlocking {
        // Built as the app builds its text-size setting: key "text_size", 16 while nothing is stored.
        val key = floatPreferencesKey("text_size")
        val snapshots = flowOf(
            emptyPreferences(),
            preferencesOf(key to 20f),
            preferencesOf(stringPreferencesKey("theme") to "dark"),
        )

        val sizes = PreferenceValueFlow(snapshots, key, 16f).toList()

        assertEquals(listOf(16f, 20f, 16f), sizes)
    }
}
