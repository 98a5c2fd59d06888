/*
 * Apollo adapter that converts Qualifier2 to and from JSON with three nullable string fields: id,
 * slug and title. toJson writes all three keys in a fixed order, null values included. fromJson
 * accepts them in any order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

public object IdSlugTitleAdapter : Adapter<Qualifier2> {
  private val responseNames: List<String> = listOf("id", "slug", "title")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Qualifier2,
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Qualifier2 {
    var id: String? = null
    var slug: String? = null
    var title: String? = null
    while (true) {
      // selectName returns the position of the field in responseNames, so "slug" maps to 1. Any
      // other result ends the loop, leaving unseen fields null; a repeated field overwrites the
      // earlier value.
      val __name: Int = reader.selectName(responseNames)
      when(__name) {
        0 -> { id = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
        1 -> { slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
        2 -> { title = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
        else -> break
      }
    }
    // The fields are passed positionally, so the argument order must match Qualifier2's
    // constructor: id, slug, then title.
    return Qualifier2(id, slug, title)
  }
}
