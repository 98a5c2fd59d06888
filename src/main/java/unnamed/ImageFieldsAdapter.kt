/*
 * Converts SlideshowData to and from JSON, six image fields at a time. fromJson matches each
 * incoming name against RESPONSE_NAMES and uses its index to pick the adapter for that field.
 * toJson writes the same six names in the same order. RESPONSE_NAMES and the branches of the when
 * must therefore list the fields in the same order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object ImageFieldsAdapter : Adapter<SlideshowData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlideshowData {
    var typename: String? = null
    var title: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var ratio: Double? = null
    // Names can arrive in any order. Any result from selectName outside 0 to 5 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename is read with the non-null StringAdapter; every other field here may be null.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> credit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If __typename never appeared, typename!! throws a NullPointerException; the other five
    // fields may stay null.
    return SlideshowData(
        typename = typename!!,
        title = title,
        url = url,
        urlTemplate = urlTemplate,
        credit = credit,
        ratio = ratio
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlideshowData) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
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
   * The position of each name is the index the when in fromJson switches on. Reordering this list
   * without the branches would put values into the wrong fields.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "title",
      "url",
      "urlTemplate",
      "credit",
      "ratio")
}
