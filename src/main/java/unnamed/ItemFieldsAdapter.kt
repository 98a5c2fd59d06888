/*
 * Converts a news item between Apollo JSON and the Item model. fromJson reads names in whatever
 * order the response gives them and maps each to its index in RESPONSE_NAMES. It hands each value
 * to the matching field adapter and builds Item once the loop ends. toJson writes all fourteen
 * fields in the fixed RESPONSE_NAMES order with the same field adapters.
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

/**
 * Reads and writes the item of a news list edge (the NewsItem fragment of the news list query) with
 * the adapters of its fragments: Category, UrlInfo, Tag, Slideshow, Picture and Video.
 */
@Suppress("UNCHECKED_CAST")
object ItemFieldsAdapter : Adapter<Item> {
    /**
     * The position of each name is the index that selectName returns and that the when branch in
     * fromJson keys on. Inserting or reordering a name shifts every branch after it: moving "url"
     * to the front would put "category" at index 3, where it would still be read with
     * UrlInfoAdapter.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename", "id", "category", "url", "title", "publishedAt", "editedAt", "format",
        "qualifiers", "body", "tags", "slideshows", "pictures", "videos",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        // Every field starts null, so a name absent from the response leaves its field null. A
        // name that appears twice keeps the later value.
        var __typename: String? = null
        var id: String? = null
        var category: Category2? = null
        var url: Url4? = null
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

        loop@ while (true) {
            // Any result outside 0..13 ends the loop, so the point where reading stops depends on
            // how the reader reports unmatched or finished names.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() makes the fragment adapter read a whole JSON object. nullable() turns a
                // JSON null into a null field instead of calling that adapter.
                2 -> category = ItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> url = UrlInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> publishedAt = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> editedAt = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                7 -> format = FormatAdapter.nullable().fromJson(reader, customScalarAdapters)
                // list() wraps the object reading in a JSON array, so qualifiers ends up either
                // null or a list, possibly empty, of Qualifier2.
                8 -> qualifiers = IdSlugTitleAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                9 -> body = ReadingTimeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                10 -> tags = TagAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> slideshows = SlideshowAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                12 -> pictures = ImageAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                13 -> videos = MediaFieldsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only __typename and id are required. If either never arrived, the !! throws
        // NullPointerException here, after the whole object has been read.
        return Item(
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
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        // Each field is written as a name followed by its value, in RESPONSE_NAMES order. The
        // nullable adapters write a JSON null for a null field rather than skipping its name.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("category")
        ItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.category as Category2?)
        writer.name("url")
        UrlInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("publishedAt")
        DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.publishedAt)
        writer.name("editedAt")
        DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.editedAt)
        writer.name("format")
        FormatAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
        writer.name("qualifiers")
        IdSlugTitleAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.qualifiers as List<Qualifier2>?)
        writer.name("body")
        ReadingTimeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.body as ArticleBody?)
        writer.name("tags")
        TagAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.tags as List<Tag>?)
        writer.name("slideshows")
        SlideshowAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.slideshows as List<MediaData>?)
        writer.name("pictures")
        ImageAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.pictures as List<Picture2>?)
        writer.name("videos")
        MediaFieldsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.videos as List<Video>?)
    }
}
