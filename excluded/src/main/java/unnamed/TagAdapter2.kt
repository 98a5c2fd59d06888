/*
 * Reads and writes Tag as a GraphQL JSON object using Apollo's string adapters. fromJson matches
 * each field name against RESPONSE_NAMES and decodes it by that index. Any other selectName result
 * ends the loop. toJson writes the four fields in a fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object TagAdapter : Adapter<Tag> {
  /**
   * Each name's position in this list is the branch number it takes in fromJson, so reordering the
   * list means changing those branches too.
   */
  val RESPONSE_NAMES = listOf("__typename", "id", "title", "slug")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag {
    var typename: String? = null
    var id: String? = null
    var title: String? = null
    var slug: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename is read with the non-null StringAdapter, while the other three fields accept
        // JSON null.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break@loop
      }
    }

    // A missing __typename makes the !! throw a NullPointerException, while absent id, title or
    // slug simply stay null.
    return Tag(
      __typename = typename!!,
      id = id,
      title = title,
      slug = slug
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Tag,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Null fields are still written with their key, so the output always carries all four names.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
