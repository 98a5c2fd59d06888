/*
 * Converts a Link to and from JSON. fromJson reads up to five named fields into locals until
 * selectName reports no known name, then builds the Link. toJson writes the same five names in a
 * fixed order. __typename and id are required, while title, slug and url may be null. url is a
 * nested object handled through the UrlSummaryAdapter alias.
 */
package unnamed

import unnamed.MediaRefAdapter as UrlSummaryAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object MediaAdapter2 : Adapter<Link> {

  /**
   * The list position of each name is the index selectName returns. For example, "slug" maps to
   * branch 3.
   */
  private val RESPONSE_NAMES = listOf("__typename", "id", "title", "slug", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Link {
    var __typename: String? = null
    var id: String? = null
    var title: String? = null
    var slug: String? = null
    var url: UrlSummary? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads url as a nested object, and nullable() accepts a JSON null, leaving url
        // null.
        4 -> url = UrlSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The !! operators throw when __typename or id is absent. Optional fields that never appear
    // stay null.
    return Link(
          __typename = __typename!!,
          id = id!!,
          title = title,
          slug = slug,
          url = url
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Link) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("url")
    // The url name is always written, with a JSON null when value.url is null.
    UrlSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url)
  }
}
