package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContextUtilsTest {

    @Test
    fun theReaderShowsTwoPagesSideBySideOnlyInLandscape() {
        RuntimeEnvironment.setQualifiers("port")
        assertFalse(ContextUtils.isDoublePage(RuntimeEnvironment.getApplication()))

        RuntimeEnvironment.setQualifiers("land")
        assertTrue(ContextUtils.isDoublePage(RuntimeEnvironment.getApplication()))
    }
}
