package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps Article fields to and from the stream; index in FIELD_NAMES selects the branch in fromJson.
 */
internal object ArticleAdapter : Adapter<Article> {
  /**
   * Keep this order matched to the when branches in fromJson; inserting a name shifts every later index.
   */
  val FIELD_NAMES: List<String> = listOf(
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
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Article {
    var typename: String? = null
    var id: String? = null
    var category: CategoryData? = null
    var url: UrlFields2? = null
    var title: String? = null
    var publishedAt: DateTime? = null
    var editedAt: DateTime? = null
    var format: String? = null
    var qualifiers: List<Tag>? = null
    var body: Body? = null
    var tags: List<ItemData>? = null
    var slideshows: List<SlideshowItem>? = null
    var pictures: List<PhotoFieldsImpl>? = null
    var videos: List<Video>? = null

    // Reads fields in whatever order they arrive until selectName returns an unknown index.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // id uses the non-null string adapter, like __typename.
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() wraps the object adapter and nullable() makes it nullable; the same wrappers must be used
        // when writing.
        2 -> category = CategoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> url = PublicPathAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> publishedAt = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
        6 -> editedAt = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
        7 -> format = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // List fields add list() between the object and nullable wrappers, so a null list and a list
        // of objects are both handled.
        8 -> qualifiers = TagDataAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> body = BodyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> tags = ItemAdapter4.obj().list().nullable().fromJson(reader, customScalarAdapters)
        11 -> slideshows = ImageAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
        12 -> pictures = PhotoFieldAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        13 -> videos = MediaFieldsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // typename and id are required and throw if missing; every other field defaults to null.
    return Article(
        typename = typename!!,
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

  /**
   * Writes all fourteen fields in the same order as FIELD_NAMES, using the matching adapter for
   * each.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Article,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("category")
    // Wrapper chains here mirror those used in fromJson so round trips keep the same shape.
    CategoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.category)
    writer.name("url")
    PublicPathAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.url)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("publishedAt")
    DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("editedAt")
    DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.editedAt)
    writer.name("format")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.format)
    writer.name("qualifiers")
    TagDataAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.qualifiers)
    writer.name("body")
    BodyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.body)
    writer.name("tags")
    ItemAdapter4.obj().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    writer.name("slideshows")
    ImageAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.slideshows)
    writer.name("pictures")
    PhotoFieldAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.pictures)
    writer.name("videos")
    MediaFieldsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.videos)
  }
}
