/*
 * Converts an Article to and from Apollo's streaming JSON. fromJson walks the object's keys once,
 * matching each against RESPONSE_KEYS and handing the value to the adapter for that field. Nested
 * objects and arrays are read through obj(), list() and nullable() wrappers around other adapters
 * of the program. toJson writes the same fourteen names in the same order. The two methods share
 * RESPONSE_KEYS' field set, and the index of each key in that list is what the when branches in
 * fromJson dispatch on.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.AnyAdapter

object ArticleAdapter : Adapter<Article> {
    /**
     * Position matters: selectName returns the index of the matched key, so entry 0 must stay
     * __typename, 1 id and so on up to 13 videos, in step with the branches of fromJson.
     */
    val RESPONSE_KEYS =
        listOf(
            "__typename",
            "id",
            "category",
            "url",
            "title",
            "publishedAt",
            "editedAt",
            "format",
            "qualifiers",
            "body",
            "tags",
            "slideshows",
            "pictures",
            "videos"
        )

    /**
     * Each field starts as null and is set when its key appears. A key that appears twice keeps
     * its last value, and a field whose key never appears stays null. For example
     * {"__typename":"Article","id":"7","title":null} goes through branches 0, 1 and 4 and yields
     * an Article with those two strings and every other field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Article {
        var typename: String? = null
        var id: String? = null
        var category: Category2? = null
        var url: UrlSummary? = null
        var title: String? = null

        var publishedAt: Timestamp? = null
        var editedAt: Timestamp? = null

        var format: ContentFormat? = null
        var qualifiers: List<Qualifier>? = null
        var body: Body? = null

        var tags: List<Tag>? = null
        var slideshows: List<SlideshowData>? = null
        var pictures: List<Picture>? = null
        var videos: List<Video>? = null

        // Loops until selectName gives a result other than 0 to 13, which reaches the else branch
        // and returns.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String
                2 ->
                    category = ItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as Category2?

                3 ->
                    url = MediaRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as UrlSummary?

                4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                5 -> publishedAt = AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Timestamp?
                6 -> editedAt = AnyAdapter.nullable().fromJson(reader, customScalarAdapters) as Timestamp?
                7 -> format = FormatAdapter.nullable().fromJson(reader, customScalarAdapters) as ContentFormat?

                8 -> {
                    // A JSON null for the whole array gives a null list; otherwise each element is
                    // read as an object by NamedItemAdapter.
                    qualifiers = (NamedItemAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters) as List<Qualifier>?)
                }

                9 ->
                    body = BodyAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters) as Body?

                10 -> tags = TagAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<Tag>?

                11 -> slideshows = ImageFieldsAdapter
                    .obj()
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters) as List<SlideshowData>?

                12 -> pictures = PictureAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<Picture>?

                13 -> videos = MediaFieldsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<Video>?

                else -> {
                    // typename and id are the only required fields: if either key was missing the
                    // !! throws NullPointerException, so an object lacking __typename or id cannot
                    // be parsed.
                    return Article(
                        typename!!,
                        id!!,
                        category,
                        url,
                        title,
                        publishedAt,
                        editedAt,
                        format,
                        qualifiers,
                        body,
                        tags,
                        slideshows,
                        pictures,
                        videos
                    )
                }
            }
        }
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so it must run inside an
     * object the caller has opened, as obj() does for the nested adapters used here. Null fields
     * are still written, as JSON null, through the nullable() wrappers, so the output always has
     * all fourteen keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Article) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("category")
        ItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.category)
        writer.name("url")
        MediaRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("publishedAt")
        AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.publishedAt)
        writer.name("editedAt")
        AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.editedAt)
        writer.name("format")
        FormatAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
        writer.name("qualifiers")
        NamedItemAdapter.obj().list().nullable().toJson(writer,
            customScalarAdapters,
            value.qualifiers
        )
        writer.name("body")
        BodyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.body)
        writer.name("tags")
        TagAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.tags)
        writer.name("slideshows")
        ImageFieldsAdapter
            .obj()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.slideshows)
        writer.name("pictures")
        PictureAdapter2.obj().list().nullable().toJson(writer,
            customScalarAdapters,
            value.pictures
        )
        writer.name("videos")
        MediaFieldsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.videos)
    }
}
