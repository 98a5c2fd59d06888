package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ColorFormatsTest {

    @Test
    fun themeColorsAreWrittenForTheArticlePageAsSixHexDigitsWithoutAlpha() {
        // The article web view gets its surface, text and accent colors in this form.
        assertEquals("#1A2B3C", ColorFormats.toColorHex(0xFF1A2B3C.toInt()))
        assertEquals("#000A0B", ColorFormats.toColorHex(0x80000A0B.toInt()))
        assertEquals("#FFFFFF", ColorFormats.toColorHex(-1))
    }
}
