package tv.zenbetix.witness.mediarithmics.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class HashUtilsTest {

    @Test
    fun theEmailIsSentAsItsLowerCaseHexSha256() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", HashUtils.sha256("abc"))
        assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855", HashUtils.sha256(""))
        assertEquals("77d6f68b59e374d84c1f5f0ce74b538ff33c893b5e757c794a0afce72ff6c017", HashUtils.sha256("Zo\u00e9@example.org"))
    }
}
