/*
 * Reads and writes news detail JSON through NewsDetailAdapter to check the article's qualifiers,
 * tags, pictures, videos, lead and source. One fixed set of extras is parsed, written back and
 * parsed again for comparison. Each tagged extra is also fed without its type name to show that
 * the type name is required.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * The news detail answer carries, next to the article itself, its qualifiers, tags, pictures,
 * videos, lead and source; each is read by its own adapter inside the article adapter.
 */
class NewsDetailExtrasTest {

    /**
     * Opens the outer data object before handing the reader to the adapter, which reads only its
     * fields.
     */
    private fun parse(data: String): VideoArticle {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data))
        reader.beginObject()
        return NewsDetailAdapter.fromJson(reader, CustomScalarAdapters.Empty).newsDetail
    }

    /**
     * Mirrors parse: the writer opens and closes the outer object around the adapter's fields. use
     * closes the writer, so its output is flushed into the buffer before it is read.
     */
    private fun write(article: VideoArticle): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            NewsDetailAdapter.toJson(writer, CustomScalarAdapters.Empty, NewsDetailData(article))
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    /**
     * The second qualifier and the second tag carry only a slug, so their other fields must read
     * as null; qualifiers have no type name at all.
     */
    private val extras = """
        "qualifiers":[{"slug":"football","title":"Football","id":"q1"},{"slug":"ligue-1"}],
        "tags":[{"__typename":"Tag","id":"t1","title":"PSG","slug":"psg"},{"__typename":"Tag","slug":"om"}],
        "pictures":[{"__typename":"Media","url":"https://img.test/1.jpg","urlTemplate":"https://img.test/{w}.jpg","credit":"AFP","caption":"Le but","ratio":1.5}],
        "videos":[{"caption":"Résumé","providerName":"youtube","title":"Highlights","id":"v1","__typename":"Video"}],
        "lead":{"__typename":"Lead","readingTime":4.5,"default":{"html":"<p>Chapô</p>","scripts":"lead.js"}},
        "source":{"__typename":"Source","id":"s1","title":"AFP"}"""

    @Test
    fun newsDetailReadsTheArticleQualifiersTagsMediaLeadAndSource() {
        val article = parse("""{"newsDetail":{"__typename":"Article","id":"a1","title":"Le match",$extras}}""")

        // Qualifier2 takes id, slug and title in that order, not in the JSON's order.
        assertEquals(listOf(Qualifier2("q1", "football", "Football"), Qualifier2(null, "ligue-1", null)), article.qualifiers)
        assertEquals(listOf(Tag("Tag", "t1", "PSG", "psg"), Tag("Tag", null, null, "om")), article.tags)
        assertEquals(
            listOf(Picture2("Media", "https://img.test/1.jpg", "https://img.test/{w}.jpg", "AFP", "Le but", 1.5)),
            article.pictures,
        )
        // Video's constructor takes type name, id, title, provider and caption, again not in the
        // JSON's order.
        assertEquals(listOf(Video("Video", "v1", "Highlights", "youtube", "Résumé")), article.videos)
        assertEquals(Lead("Lead", 4.5, DefaultContent("<p>Chapô</p>", "lead.js")), article.lead)
        assertEquals(VideoArticleSource("Source", "s1", "AFP"), article.source)
    }

    @Test
    fun articleExtrasWrittenOutAreReadBackUnchanged() {
        val article = parse("""{"newsDetail":{"__typename":"Article","id":"a1",$extras}}""")

        // A writer that dropped or renamed any field would make this second parse differ from the
        // first.
        val again = parse(write(article))

        assertEquals(article, again)
        // A lead without reading time nor content is written with explicit nulls and stays empty.
        val bare = article.copy(lead = Lead("Lead", null, null), source = VideoArticleSource("Source", null, null))
        assertEquals(bare, parse(write(bare)))
    }

    @Test
    fun eachTaggedExtraNeedsItsTypeNameWhileQualifiersNeedNone() {
        // Builds an article from the fixed type name and id plus one extra field.
        val article = { field: String -> parse("""{"newsDetail":{"__typename":"Article","id":"a1",$field}}""") }

        listOf(
            """"tags":[{"id":"t1"}]""",
            """"pictures":[{"id":"p1"}]""",
            """"videos":[{"id":"v1"}]""",
            """"lead":{"readingTime":3}""",
            """"source":{"title":"AFP"}""",
        ).forEach { field -> assertThrows(field, NullPointerException::class.java) { article(field) } }

        // An empty qualifier object reads with all three fields null.
        assertEquals(listOf(Qualifier2(null, null, null)), article(""""qualifiers":[{}]""").qualifiers)
    }
}
