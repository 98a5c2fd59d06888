package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class AuthResponsesTest {

    private fun <T> parse(adapter: Adapter<T>, data: String): T {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data))
        reader.beginObject()
        return adapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun loginResponseGivesTokensUserAndAcceptedTermsVersion() {
        val data = parse(
            ResponseAdapter6,
            """{"response":{"_legal":{"cdd":{"version":3,"tag":"cgu"}},"jwtRefresh":"refresh-1","jwt":"jwt-1",
            "_user":{"hasPMSAccount":true,"isSignup":false,"hashEmailSHA256":"abc123","id":"u1"}}}""",
        )

        assertEquals(
            AuthResponse("jwt-1", "refresh-1", UserInfo(isSignup = false, hasPMSAccount = true, id = "u1", hashEmailSHA256 = "abc123"), LegalData(Cdd("cgu", 3))),
            data.response,
        )
    }

    @Test
    fun loginResponseToleratesMissingPartsButNotAnIncompleteTermsVersion() {
        assertNull(parse(ResponseAdapter6, """{"response":null}""").response)
        assertNull(parse(ResponseAdapter6, """{}""").response)
        assertEquals(
            AuthResponse("jwt-1", null, null, LegalData(null)),
            parse(ResponseAdapter6, """{"response":{"jwt":"jwt-1","_user":null,"_legal":{"cdd":null}}}""").response,
        )
        assertThrows(NullPointerException::class.java) {
            parse(ResponseAdapter6, """{"response":{"_legal":{"cdd":{"tag":"cgu"}}}}""")
        }
    }

    @Test
    fun refreshedTokensAreKeptInTheirOwnFields() {
        assertEquals(AuthResponse4("jwt-2", "refresh-2"), parse(ResponseAdapter2, """{"response":{"jwtRefresh":"refresh-2","jwt":"jwt-2"}}""").response)
        assertEquals(AuthResponse4(null, "refresh-2"), parse(ResponseAdapter2, """{"response":{"jwtRefresh":"refresh-2"}}""").response)
        assertNull(parse(ResponseAdapter2, """{"response":null}""").response)
    }

    @Test
    fun tokenResponseKeepsMessageAndJwtApart() {
        assertEquals(TokenData("sent", "jwt-3"), parse(TokenAdapter, """{"jwt":"jwt-3","message":"sent"}"""))
        assertEquals(TokenData("sent", null), parse(TokenAdapter, """{"message":"sent"}"""))
    }
}
