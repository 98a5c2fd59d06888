/*
 * Reads news detail JSON through NewsDetailAdapter and checks the article's body and authors.
 * Fields that are present map onto ArticleBody, DefaultContent and Author, and missing optional
 * ones become null. A missing type name or author id makes reading throw.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The article of a news detail response carries its body (reading time, html) and its authors. */
class NewsDetailAuthorsAndBodyTest {

    /** Reads the "data" object of a news detail response the way the Apollo client hands it over. */
    private fun article(fields: String): VideoArticle {
        // The given fields are spliced in after a fixed type name and id, the two fields the
        // article needs, so each test writes only what it checks.
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8("""{"newsDetail":{"__typename":"Article","id":"a1",$fields}}"""))
        // The adapter reads the fields of an already opened object, so the outer brace is consumed
        // here first.
        reader.beginObject()
        return NewsDetailAdapter.fromJson(reader, CustomScalarAdapters.Empty).newsDetail
    }

    @Test
    fun newsDetailReadsTheBodyWithItsReadingTimeAndTheAuthors() {
        val article = article(
            """"title":"Le match",
            "body":{"__typename":"ArticleBody","readingTime":4.5,"default":{"html":"<p>Texte</p>","scripts":"s.js"}},
            "authors":[{"__typename":"Author","id":"u1","name":"Jean Dupont","firstName":"Jean","lastName":"Dupont","avatarUrl":"https://img.test/u1.jpg"},
                       {"__typename":"Author","id":"u2","lastName":"Martin"}]"""
        )

        // readingTime reads as the double 4.5, and the html and scripts land in DefaultContent.
        assertEquals(ArticleBody(4.5, "ArticleBody", DefaultContent("<p>Texte</p>", "s.js")), article.body)
        // Author fields absent from the second entry come back null in order: name, first name and
        // avatar.
        assertEquals(
            listOf(
                Author("Author", "u1", "Jean Dupont", "Jean", "Dupont", "https://img.test/u1.jpg"),
                Author("Author", "u2", null, null, "Martin", null),
            ),
            article.authors,
        )
    }

    @Test
    fun aBodyWithoutTypeOrAnAuthorWithoutIdRejectsTheResponse() {
        // A body with only its type name reads with a null reading time and null content.
        assertEquals(ArticleBody(null, "ArticleBody", null), article(""""body":{"__typename":"ArticleBody"}""").body)
        assertThrows(NullPointerException::class.java) { article(""""body":{"readingTime":3.0}""") }
        assertThrows(NullPointerException::class.java) { article(""""authors":[{"__typename":"Author","name":"Anonyme"}]""") }
        assertThrows(NullPointerException::class.java) { article(""""authors":[{"id":"u1"}]""") }
    }
}
