/*
 * Tests ApiContentRepository against canned GraphQL answers. An OkHttp interceptor records each
 * request and answers with a fixed status and body, so no network is used. Each test checks the
 * request, whose operation name, query document and variables travel as URL query parameters. It
 * also checks how the repository maps the answer into its result types.
 */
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

    /** The requests the client sent, newest last. */
    private val sent = mutableListOf<okhttp3.Request>()

    /** A client whose every call is answered with [body] (status [code]) without leaving the process. */
    private fun answering(code: Int, body: String): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            sent += chain.request()
            // The JSON content type lets the response be parsed as JSON.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        .build()

    private fun repository(client: OkHttpClient) =
        ApiContentRepository(RuntimeEnvironment.getApplication(), client, ApiContentConfig("key", "https://content.test/graphql"))

    @Test
    fun homeKeepsOnlyRichContentOfItsBlocks() = runBlocking {
        // The block holds one RICH item and one VIDEO item; only the RICH one should survive.
        val home = """{"data":{"home":{"__typename":"Category","id":"home-1","title":"Accueil","slug":"accueil","url":null,
            "extra":[{"type":"board","title":"Une","url":null,"content":[{"id":"a","format":"RICH"},{"id":"b","format":"VIDEO"}]}],
            "items":[]}}}"""
        val result = repository(answering(200, home)).getHome()

        assertTrue(result.isSuccess)
        // single also proves that exactly one call was made.
        val url = sent.single().url
        assertEquals("MobileHome", url.queryParameter("operationName"))
        assertEquals(MobileHomeQuery.OPERATION_DOCUMENT, url.queryParameter("query"))
        assertTrue(url.queryParameter("variables")!!.contains("\"type\":{\"eq\":\"Home\"}"))
        assertEquals("home-1", result.id)
        // Content items come back as maps, hence the cast when reading their ids.
        val content = result.data!!.home.extra!!.single().content
        assertEquals(listOf("a"), content.map { (it as Map<*, *>)["id"] })
    }

    @Test
    fun aFailedCallIsAnUnsuccessfulResult() = runBlocking {
        // A 500 answer gives success false and no data.
        val result = repository(answering(500, "{}")).getMostReadArticles(
            com.telsanex.data.model.news.Category(1L, "api", "pub", "Sport", 0, false, CategoryType.DEFAULT),
            1,
            emptyList(),
            emptyList(),
        )

        assertFalse(result.success)
        assertEquals(null, result.data)
    }

    @Test
    fun articleCardAsksTheNewsDetailOfItsIdAndPassesTheErrorOn() = runBlocking {
        // With data null, the first error's message is passed on and no id is set.
        val result = repository(answering(200, """{"data":null,"errors":[{"message":"no such article"}]}""")).getArticleCard("a1", null, "s")

        val url = sent.single().url
        assertEquals("MobileNewsDetail", url.queryParameter("operationName"))
        // The brand filter TGC is sent beside the requested id.
        assertEquals("""{"where":{"brand":{"eq":"TGC"},"id":{"eq":"a1"}}}""", url.queryParameter("variables"))
        assertEquals("no such article", result.message)
        assertEquals(null, result.id)
    }

    @Test
    fun slideshowRunsSlideshowDetailAndCarriesItsSlidesAndRelatedSlideshows() = runBlocking {
        // The related edges mix an Article and an Author; only the Article becomes a related
        // slideshow.
        val slideshow = """{"data":{"slideshow":{"__typename":"Article","id":"s1","title":"Photos","publishedAt":null,"categories":[],
            "slideshow":{"media":{"__typename":"Media","title":null,"url":"https://img.test/cover.jpg","urlTemplate":null,"credit":null,"ratio":null}},
            "info":{"total":1},"url":null,
            "content":[{"__typename":"Slideshow","title":"Un","url":null,"credit":null,
              "media":{"__typename":"Media","url":"https://img.test/1.jpg","urlTemplate":"https://img.test/{w}/1.jpg","credit":null,"caption":null,"ratio":1.5}}],
            "relatedContent":{"total":2,"edges":[
              {"item":{"__typename":"Article","id":"s2","title":"Autres","publishedAt":"2024-03-01T10:15:00+01:00","categories":null,
                "slideshow":{"media":{"__typename":"Media","title":null,"url":"https://img.test/2.jpg","urlTemplate":null,"credit":null,"ratio":2}},
                "info":{"total":12}}},
              {"item":{"__typename":"Author","id":"au1"}}]}}}}"""
        val result = repository(answering(200, slideshow)).getSlideshow("s1", 0, null)

        val url = sent.single().url
        assertEquals("SlideshowDetail", url.queryParameter("operationName"))
        assertEquals("""{"where":{"brand":{"eq":"TGC"},"id":{"eq":"s1"}},"limit":6}""", url.queryParameter("variables"))
        val detail = result.data as SlideshowDetail
        assertEquals("https://img.test/cover.jpg", detail.image)
        assertEquals(1.5f, detail.items.single().getRatio())
        assertEquals("https://img.test/1.jpg", detail.items.single().getPicUrl())
        val related = detail.related.single()
        assertEquals("s2", related.id)
        // The slide count comes from info.total of the related item, 12.
        assertEquals(12, related.slidesCount)
        // The integer ratio 2 is read as 2f.
        assertEquals(2f, related.ratio)
        // OffsetDateTime equality compares the offset too, so this holds only if 10:15 at +01:00
        // is turned into 09:15 at Z.
        assertEquals(java.time.OffsetDateTime.parse("2024-03-01T09:15:00Z"), related.datePublish)
    }

    @Test
    fun topStoriesCarryTheImageRatio() = runBlocking {
        val stories = """{"data":{"topStories":{"items":[{"label":null,"node":{"id":"s1","title":"Photos",
            "mainImage":{"image":{"url":"https://img.test/1.jpg","cropUrl":null,"ratio":1.5}}}}]}}}"""
        val result = repository(answering(200, stories)).getTopStories(null, 10, null, emptyList(), emptyList())

        // The ratio is taken from mainImage.image.ratio, 1.5 becoming 1.5f.
        assertEquals(1.5f, result.data!!.single().ratio)
    }
}
