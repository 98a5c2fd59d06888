/*
 * Parses sample mutation payloads with ResponseAdapter and compares the resulting ResponseWrapper.
 * The parse helper opens the outer object itself, because Apollo object adapters read fields from
 * a reader that is already inside the object.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Facebook sign-in mutation answers with the account's tokens, read by [ResponseAdapter]. */
class FacebookLoginResponseTest {

    private fun parse(data: String): ResponseWrapper {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data))
        reader.beginObject()
        return ResponseAdapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun facebookSignInResponseCarriesTheTokens() {
        assertEquals(
            ResponseWrapper(AuthResponse4("A", "R")),
            parse("""{"response":{"__typename":"JwtResponse","jwt":"A","jwtRefresh":"R"}}"""),
        )
    }

    @Test
    fun aMissingTokenOrResponseIsReadAsNull() {
        assertEquals(ResponseWrapper(AuthResponse4(null, null)), parse("""{"response":{"__typename":"JwtResponse"}}"""))
        assertEquals(ResponseWrapper(null), parse("""{"response":null}"""))
        // An empty object also yields a wrapper with a null response, so an absent field is
        // treated like an explicit null.
        assertEquals(ResponseWrapper(null), parse("""{}"""))
    }
}
