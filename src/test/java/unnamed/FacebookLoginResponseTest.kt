package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Facebook sign-in mutation answers with a server message read by [ResponseAdapter]. */
class FacebookLoginResponseTest {

    private fun parse(data: String): DataResponse {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data))
        reader.beginObject()
        return ResponseAdapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun facebookSignInResponseCarriesTheServerMessage() {
        assertEquals(DataResponse(MessageResponse("Compte créé")), parse("""{"response":{"message":"Compte créé"}}"""))
    }

    @Test
    fun aMissingMessageOrResponseIsReadAsNull() {
        assertEquals(DataResponse(MessageResponse(null)), parse("""{"response":{}}"""))
        assertEquals(DataResponse(MessageResponse(null)), parse("""{"response":{"message":null}}"""))
        assertEquals(DataResponse(null), parse("""{"response":null}"""))
        assertEquals(DataResponse(null), parse("""{}"""))
    }
}
