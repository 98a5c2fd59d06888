/*
 * Checks that an APIToken read through Moshi, with OffsetDateTimeParser for dates, accepts a null
 * or absent expireDate but rejects a null token.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.OffsetDateTimeParser
import java.time.OffsetDateTime
import org.junit.Assert.assertNull
import org.junit.Test

class APITokenTest {

    private val adapter = Moshi.Builder()
        .add(OffsetDateTime::class.java, OffsetDateTimeParser())
        .build()
        .adapter(APIToken::class.java)

    @Test
    fun aTicketWithoutExpiryIsAcceptedButNotOneWithoutToken() {
        assertNull(adapter.fromJson("""{"token":"tk","uuid":"u-1","expireDate":null}""")!!.expireDate)
        assertNull(adapter.fromJson("""{"token":"tk","uuid":"u-1"}""")!!.expireDate)
        // Uses try/catch rather than expected= so that the two assertions before it also run in
        // the same test.
        try {
            adapter.fromJson("""{"token":null,"uuid":"u-1"}""")
            throw AssertionError("a null token was accepted")
        } catch (expected: JsonDataException) {
        }
    }
}
