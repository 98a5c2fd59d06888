/*
 * Tests that WebStateHolder, built on the application context with default dispatchers, config and
 * build environment, publishes an HTML template with the {{baseUrl}} and {{body}} slots.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebStateHolderTest {

    @Test
    fun loadsThePageTemplateThatArticlesAreRenderedInto() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val holder = WebStateHolder(context, AppDispatchers(), AppConfig(context, ClientInfo()), object : BuildEnvironment() {})

        // Skips null or empty values until the template arrives. The ten-second limit makes a
        // template that never loads fail the test instead of hanging it.
        val template = withTimeout(10_000) { holder.htmlTemplate.first { !it.isNullOrEmpty() } }!!

        // The article pages fill these two slots.
        assertEquals(listOf(true, true), listOf(template.contains("{{baseUrl}}"), template.contains("{{body}}")))
    }
}
