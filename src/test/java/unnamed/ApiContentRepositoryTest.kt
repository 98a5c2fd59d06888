package unnamed

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiContentRepositoryTest {

    /** A client whose every call is answered with [body] (status [code]) without leaving the process. */
    private fun answering(code: Int, body: String): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        .build()

    private fun repository(client: OkHttpClient) =
        ApiContentRepository(RuntimeEnvironment.getApplication(), client, ApiContentConfig("key", "https://content.test/graphql"))

    @Test
    fun homeKeepsOnlyRichContentOfItsBlocks() = runBlocking {
        val home = """{"data":{"home":{"__typename":"Category","id":"home-1","title":"Accueil","slug":"accueil","url":null,
            "extra":[{"type":"board","title":"Une","url":null,"content":[{"id":"a","format":"RICH"},{"id":"b","format":"VIDEO"}]}],
            "items":[]}}}"""
        val result = repository(answering(200, home)).getHome()

        assertTrue(result.isSuccess)
        assertEquals("home-1", result.id)
        val content = result.data!!.home.extra!!.single().content
        assertEquals(listOf("a"), content.map { (it as Map<*, *>)["id"] })
    }

    @Test
    fun aFailedCallIsAnUnsuccessfulResult() = runBlocking {
        val result = repository(answering(500, "{}")).getMostReadArticles(
            com.telsanex.data.model.news.Category(1L, "api", "pub", "Sport", 0, false, CategoryType.DEFAULT),
            1,
            emptyList(),
            emptyList(),
        )

        assertFalse(result.success)
        assertEquals(null, result.data)
    }
}
