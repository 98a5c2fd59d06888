/*
 * Reads and writes a Qualifier as a JSON object with three nullable string fields, id, slug and
 * title.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedItemAdapter : Adapter<Qualifier> {

  /**
   * Each name's position here is its branch number in fromJson, so reordering the list would swap
   * which field gets which value.
   */
  val RESPONSE_NAMES = listOf("id", "slug", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Qualifier {
    var id: String? = null
    // String?? is the same type as String?, so the extra mark changes nothing.
    var slug: String?? = null
    var title: String?? = null

    while (true) {
      // Fields may arrive in any order, and the loop stops on any result other than 0, 1 or 2. A
      // field that never appears reaches the constructor as null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Qualifier(
      id = id,
      slug = slug,
      title = title
    )
  }

  /**
   * All three names are written every time, with null values emitted as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Qualifier) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
