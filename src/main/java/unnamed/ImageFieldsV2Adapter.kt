/*
 * Reads and writes MediaItem as JSON with six image fields. fromJson collects values into locals
 * until selectName stops matching, then builds the item. toJson emits the fields in a fixed order
 * that matches RESPONSE_NAMES.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object ImageFieldsV2Adapter : Adapter<MediaItem> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaItem {
    var typename: String? = null
    var title: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var ratio: Double? = null
    // Each pass reads one value. A result of 0 to 5 selects the field, and any other result leaves
    // the loop with whatever was collected.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> credit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // ratio is read as a nullable double; every other field is a string.
        5 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is required. The !! fails here when the input lacked it, while missing
    // optional fields become null.
    return MediaItem(
        __typename = typename!!,
        title = title,
        url = url,
        urlTemplate = urlTemplate,
        credit = credit,
        ratio = ratio
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaItem) {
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

  /**
   * Indexes 0 to 5 in this list are tied to the when branches in fromJson, so both must change
   * together.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "title",
      "url",
      "urlTemplate",
      "credit",
      "ratio")
}
