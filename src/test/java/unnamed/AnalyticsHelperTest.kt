/*
 * Checks the precedence buildProperties applies, keyed by property index. Registered shared
 * properties come first, device values override them, and the caller's list overrides both. Index
 * 42, registered as stale, comes back as portrait, the orientation of Robolectric's default
 * configuration. commonProperties is global, so it is cleared after each test.
 */
package unnamed

import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsHelperTest {

    @After
    fun clearSharedProperties() {
        AnalyticsHelper.commonProperties.clear()
    }

    @Test
    fun aHitCarriesTheSharedPropertiesUnderTheDeviceValuesAndTheCallersOverBoth() {
        AnalyticsHelper.registerProperties(EventProperty(7, "brand", "tv"), EventProperty(42, "orientation", "stale"))

        val properties = AnalyticsHelper.buildProperties(
            RuntimeEnvironment.getApplication(),
            listOf(EventProperty(44, "appearance", "sepia")),
        )

        assertEquals("tv", properties.getValue(7).value)
        assertEquals("portrait", properties.getValue(42).value)
        assertEquals("sepia", properties.getValue(44).value)
    }
}
