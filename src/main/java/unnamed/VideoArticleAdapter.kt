/*
 * Converts a VideoArticle to and from Apollo's JSON streams, and each field is handled by its own
 * adapter. On reading, each incoming key is matched against RESPONSE_NAMES, and the returned index
 * picks the field and its adapter, so keys may arrive in any order. On writing, all seventeen
 * fields go out in a fixed order, nulls included. Both directions use the same key strings, so a
 * new field must be added to the list, to fromJson and to toJson together.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import unnamed.ArticleAdapter3 as CategoryInfoAdapter
import unnamed.DateTimeAdapter as DateAdapter

object VideoArticleAdapter : Adapter<VideoArticle> {
    /**
     * Each entry's index is the number that a when branch in fromJson matches, so reordering
     * entries without renumbering those branches would put values into the wrong fields.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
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
        "videos",
        "lead",
        "authors",
        "source",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoArticle {
        // Every local starts null, so a key missing from the input leaves its field null; only
        // __typename and id are forced non-null when the object is built.
        var __typename: String? = null
        var id: String? = null
        var category: ItemData? = null
        var url: UrlData? = null
        var title: String? = null
        var publishedAt: DateTime? = null
        var editedAt: DateTime? = null
        var format: ContentFormat? = null
        var qualifiers: List<Qualifier2>? = null
        var body: ArticleBody? = null
        var tags: List<Tag>? = null
        var slideshows: List<MediaData>? = null
        var pictures: List<Picture2>? = null
        var videos: List<Video>? = null
        var lead: Lead? = null
        var authors: List<Author>? = null
        var source: VideoArticleSource? = null

        // Each pass reads one key. The loop ends once selectName yields a value outside 0 to 16,
        // and the collected values are then assembled. If a key repeats, the later value
        // overwrites the earlier one.
        whileLoop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads a nested JSON object through the named adapter, and nullable() lets
                // a JSON null leave category null.
                2 -> category = CategoryInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> url = PathAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both timestamps go through the aliased DateAdapter wrapped in nullable(), so
                // either may be JSON null.
                5 -> publishedAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> editedAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                7 -> format = FormatAdapter.nullable().fromJson(reader, customScalarAdapters)
                // A null list becomes null, but a null element inside the list is rejected by
                // notNull.
                8 -> qualifiers = IdSlugTitleAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                9 -> body = ReadingTimeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // list() maps each array element through the element adapter, and the outer
                // nullable() allows the whole array to be null. Slideshows, pictures, videos and
                // authors follow the same pattern.
                10 -> tags = TagAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> slideshows = SlideshowAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                12 -> pictures = ImageAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                13 -> videos = MediaFieldsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                14 -> lead = ArticleContentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                15 -> authors = UserAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                16 -> source = TitledItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@whileLoop
            }
        }

        // If __typename or id never appeared in the input, !! throws a NullPointerException here,
        // so those two keys are required; every other field may be absent.
        return VideoArticle(
            __typename = __typename!!,
            id = id!!,
            category = category,
            url = url,
            title = title,
            publishedAt = publishedAt,
            editedAt = editedAt,
            format = format,
            qualifiers = qualifiers,
            body = body,
            tags = tags,
            slideshows = slideshows,
            pictures = pictures,
            videos = videos,
            lead = lead,
            authors = authors,
            source = source,
        )
    }

    /**
     * Only name/value pairs are written here, so the caller must already have opened the enclosing
     * JSON object and must close it afterwards.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoArticle) {
        // Names written here must match the strings in RESPONSE_NAMES exactly, or fromJson would
        // not recognise them when reading this output back.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("category")
        CategoryInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.category)
        writer.name("url")
        PathAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url)
        writer.name("title")
        // Nullable fields are written even when null, as an explicit JSON null, rather than being
        // left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("publishedAt")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, value.publishedAt)
        writer.name("editedAt")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, value.editedAt)
        writer.name("format")
        FormatAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
        writer.name("qualifiers")
        // The list adapters write each element through the element adapter inside a JSON array, or
        // a single null in place of the array.
        IdSlugTitleAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.qualifiers)
        writer.name("body")
        ReadingTimeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.body)
        writer.name("tags")
        TagAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.tags)
        writer.name("slideshows")
        SlideshowAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.slideshows)
        writer.name("pictures")
        ImageAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.pictures)
        writer.name("videos")
        MediaFieldsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.videos)
        writer.name("lead")
        ArticleContentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lead)
        writer.name("authors")
        UserAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.authors)
        writer.name("source")
        TitledItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.source)
    }
}
