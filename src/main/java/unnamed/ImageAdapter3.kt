/*
 * Reads and writes a Slideshow3 as fields of a JSON object that the caller has already opened,
 * since neither method calls beginObject or endObject. fromJson maps each name that selectName
 * matches to its position in FIELD_NAMES and stores the value decoded by the matching scalar
 * adapter. toJson writes the same six names in the same order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

public object ImageAdapter3 : Adapter<Slideshow3> {
  /**
   * Order matters: the branches in fromJson rely on each name's index here, so reordering this
   * list means renumbering them.
   */
  val FIELD_NAMES: List<String> = listOf("__typename", "title", "url", "urlTemplate", "credit", "ratio")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slideshow3 {
    var __typename: String? = null
    var title: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var ratio: Double? = null

    // A repeated name overwrites the earlier value, and any name never seen leaves its variable
    // null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> credit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required: if the input never supplied it, the !! throws instead of building an
    // object.
    return Slideshow3(
      __typename = __typename!!,
      title = title,
      url = url,
      urlTemplate = urlTemplate,
      credit = credit,
      ratio = ratio
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Slideshow3) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("urlTemplate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlTemplate)
    writer.name("credit")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
    writer.name("ratio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratio)
  }
}
