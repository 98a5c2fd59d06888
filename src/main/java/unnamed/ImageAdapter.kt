/*
 * Apollo adapter that converts Picture2 to and from JSON. __typename is required, while url,
 * urlTemplate, credit, caption and ratio are nullable. toJson writes every key in a fixed order,
 * even when a value is null. fromJson collects fields in whatever order they arrive and builds
 * Picture2 once selectName stops matching.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

public object ImageAdapter : Adapter<Picture2> {
  /**
   * The positions in this list are the indexes fromJson branches on, so "ratio" is 5; reordering
   * the list would require renumbering every branch.
   */
  private val responseNames: List<String> =
      listOf("__typename", "url", "urlTemplate", "credit", "caption",
      "ratio")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: Picture2) {
    writer.name("__typename")
    // __typename goes through the non-null StringAdapter, unlike the other fields.
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("urlTemplate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlTemplate)
    writer.name("credit")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    writer.name("ratio")
    // ratio is a Double and uses the nullable double adapter; its key is written even when the
    // value is null.
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratio)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Picture2 {
    var __typename: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var caption: String? = null
    var ratio: Double? = null
    while (true) {
      val __name: Int = reader.selectName(responseNames)
      when(__name) {
        0 -> { __typename = StringAdapter.fromJson(reader, customScalarAdapters) }
        1 -> { url = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
        2 -> { urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
        3 -> { credit = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
        4 -> { caption = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
        5 -> { ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) }
        else -> break
      }
    }
    // The non-null assertion throws NullPointerException when the JSON has no "__typename"; every
    // other field simply stays null when absent.
    return Picture2(__typename!!, url, urlTemplate, credit, caption, ratio)
  }
}
