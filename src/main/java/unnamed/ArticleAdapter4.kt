/*
 * Converts Slideshow4 to and from GraphQL JSON. fromJson reads fields in any order and dispatches
 * on each name's index in RESPONSE_NAMES. Nested values go through obj() so their object adapters
 * read a whole JSON object, with list() and nullable() added around them where needed. The result
 * requires __typename and id, and every other field may be null. toJson writes all ten fields in a
 * fixed order, and it writes null values explicitly.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import unnamed.ItemAdapter as CategoryAdapter
import unnamed.MediaAdapter3 as SlideshowAdapter
import unnamed.TotalAdapter as InfoAdapter
import unnamed.LinkAdapter as UrlAdapter
import unnamed.MediaItemAdapter as ContentAdapter
import unnamed.SlideshowsAdapter as RelatedContentAdapter

object ArticleAdapter2 : Adapter<Slideshow4> {
  /**
   * There are ten names, and each one's position is its branch number in fromJson, so this list
   * and the when branches must change together.
   */
  val RESPONSE_NAMES = listOf("__typename", "id", "title", "publishedAt", "categories", "slideshow", "info", "url", "content", "relatedContent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slideshow4 {
    var typename: String? = null
    var id: String? = null
    var title: String? = null
    var publishedAt: DateTime? = null
    var categories: List<*>? = null
    var slideshow: Slideshow? = null
    var info: InfoData? = null
    var url: Url3? = null
    var content: List<*>? = null
    var relatedContent: RelatedContent? = null

    loop@ while (true) {
      // The loop stops on the first selectName result outside 0 to 9.
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename and id use the non-null StringAdapter, so a JSON null for either one fails
        // while it is being read.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        3 -> publishedAt = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters) as DateTime?
        4 -> categories = CategoryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<*>?
        5 -> slideshow = SlideshowAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as Slideshow?
        6 -> info = InfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as InfoData?
        7 -> url = UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as Url3?
        8 -> content = ContentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<*>?
        9 -> relatedContent = RelatedContentAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as RelatedContent?
        else -> break@loop
      }
    }

    // If __typename or id never appeared in the JSON, the !! throws a NullPointerException.
    return Slideshow4(
      __typename = typename!!,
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
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("publishedAt")
    DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("categories")
    // The cast from List<*> is unchecked, so element types are only tested when each element goes
    // through CategoryAdapter.
    CategoryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.categories as List<Category2>?)
    writer.name("slideshow")
    SlideshowAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.slideshow)
    writer.name("info")
    InfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.info)
    writer.name("url")
    UrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url)
    writer.name("content")
    // The content list gets the same unchecked cast, and its elements are only checked by
    // ContentAdapter as each one is written.
    ContentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.content as List<NewsContent2>?)
    writer.name("relatedContent")
    RelatedContentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.relatedContent)
  }
}
