/*
 * Fills the shared config store's defaults and activated caches with containers built from string
 * pairs, then reads typed values through LegalUrlActivity.
 */
package unnamed

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegalUrlActivityTest {

    private fun container(vararg values: Pair<String, String>) =
        ConfigContainer.newBuilder().apply { configs = JSONObject(mapOf(*values)) }.build()

    @Test
    fun activatedValuesComeBeforeDefaultsAndUnreadableOnesCountAsMissing() {
        val handler = ConfigStore.getInstance().handler
        val config = LegalUrlActivity()
        // With both caches still unfilled, the legal url reads as an empty string.
        assertEquals("", config.getLegalUrl())

        handler.defaultsCache.put(container("url_legal" to "https://example.org/legal", "ads" to "yes", "delay" to "5"))
        handler.activatedCache.put(container("delay" to "later", "ads" to "off"))

        assertEquals("https://example.org/legal", config.getLegalUrl())
        // The activated value "off" wins over the default "yes" and reads as false.
        assertFalse(config.getBoolean("ads"))
        // The activated value "later" is not a number, so the default 5 is used; a key in neither
        // cache gives 0.
        assertEquals(5L, config.getLong("delay"))
        assertEquals(0L, config.getLong("missing"))
    }
}
