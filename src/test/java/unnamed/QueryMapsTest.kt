package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class QueryMapsTest {

    @Test
    fun referrerQueryStringsAreSplitAndDecoded() {
        assertEquals(
            mapOf("utm_source" to "google play", "utm_medium" to "", "flag" to "", "x" to "1=2", "é" to "&"),
            "utm_source=google%20play&utm_medium=&flag&&x=1=2&%C3%A9=%26".toQueryMap(),
        )
    }
}
