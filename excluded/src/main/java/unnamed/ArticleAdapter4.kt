package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Reads and writes Slideshow4. Each field's position in RESPONSE_NAMES is the branch number that
 * fills it.
 */
object ArticleAdapter2 : Adapter<Slideshow4> {
  val RESPONSE_NAMES = listOf("__typename", "id", "title", "publishedAt", "categories", "slideshow", "info", "url", "content", "relatedContent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slideshow4 {
    var typename: String? = null
    var id: String? = null
    var title: String? = null
    var publishedAt: DateTime? = null
    var categories: List<*>? = null
    var slideshow: Slideshow2? = null
    var info: InfoData? = null
    var url: Url3? = null
    var content: List<*>? = null
    var relatedContent: RelatedContent? = null

    loop@ while (true) {
      // Indices 0..9 follow RESPONSE_NAMES. Reordering the list without the branches assigns
      // values to the wrong fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename and id use the non-null StringAdapter. Every other field goes through a
        // nullable wrapper.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        3 -> publishedAt = Adapters.nullable(DateTimeAdapter).fromJson(reader, customScalarAdapters) as DateTime?
        4 -> categories = Adapters.nullable(Adapters.list(Adapters.notNull(CategoryAdapter))).fromJson(reader, customScalarAdapters) as List<*>?
        5 -> slideshow = Adapters.nullable(Adapters.notNull(SlideshowAdapter)).fromJson(reader, customScalarAdapters) as Slideshow2?
        6 -> info = Adapters.nullable(Adapters.notNull(InfoAdapter)).fromJson(reader, customScalarAdapters) as InfoData?
        7 -> url = Adapters.nullable(Adapters.notNull(UrlAdapter)).fromJson(reader, customScalarAdapters) as Url3?
        8 -> content = Adapters.nullable(Adapters.list(Adapters.notNull(ContentAdapter))).fromJson(reader, customScalarAdapters) as List<*>?
        9 -> relatedContent = Adapters.nullable(Adapters.notNull(RelatedContentAdapter)).fromJson(reader, customScalarAdapters) as RelatedContent?
        else -> break@loop
      }
    }

    // If "__typename" or "id" never appeared, these assertions throw NullPointerException.
    return Slideshow4(
      typename = typename!!,
      id = id!!,
      title = title,
      publishedAt = publishedAt,
      categories = categories,
      slideshow = slideshow,
      info = info,
      url = url,
      content = content,
      relatedContent = relatedContent
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Slideshow4,
  ) {
    // Each field is written with the same adapter chain fromJson reads it with, so output read
    // back fills the same fields.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("publishedAt")
    // Adapters.nullable and Adapters.list build new wrapper objects on every call, so each write
    // allocates them afresh.
    Adapters.nullable(DateTimeAdapter).toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("categories")
    Adapters.nullable(Adapters.list(Adapters.notNull(CategoryAdapter))).toJson(writer, customScalarAdapters, value.categories)
    writer.name("slideshow")
    Adapters.nullable(Adapters.notNull(SlideshowAdapter)).toJson(writer, customScalarAdapters, value.slideshow)
    writer.name("info")
    Adapters.nullable(Adapters.notNull(InfoAdapter)).toJson(writer, customScalarAdapters, value.info)
    writer.name("url")
    Adapters.nullable(Adapters.notNull(UrlAdapter)).toJson(writer, customScalarAdapters, value.url)
    writer.name("content")
    Adapters.nullable(Adapters.list(Adapters.notNull(ContentAdapter))).toJson(writer, customScalarAdapters, value.content)
    writer.name("relatedContent")
    Adapters.nullable(Adapters.notNull(RelatedContentAdapter)).toJson(writer, customScalarAdapters, value.relatedContent)
  }
}
