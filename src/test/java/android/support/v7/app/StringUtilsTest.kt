package android.support.v7.app

import org.junit.Assert.assertEquals
import org.junit.Test

class StringUtilsTest {

    @Test
    fun searchKeysLoseTheirAccentsButKeepTheirLetters() {
        assertEquals("tele 7 jours", StringUtils.deAccent("télé 7 jours"))
        assertEquals("Evasion a Noel, ca gele", StringUtils.deAccent("Évasion à Noël, ça gèle"))
    }
}
