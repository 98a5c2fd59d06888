/*
 * Converts Picture to and from the Apollo JSON stream. fromJson takes the index selectName reports
 * against FIELD_NAMES, reads that field into a local with a string or double adapter, and builds a
 * Picture once the loop breaks. toJson writes all six names back in the same order as FIELD_NAMES.
 * Only __typename is required: if it never arrives, building the Picture fails.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PictureAdapter2 : Adapter<Picture> {
  /**
   * The position of each name is the index selectName returns, which fromJson's when matches, so
   * reorder this list and the branches together.
   */
  val FIELD_NAMES: List<String> = listOf(
    "__typename",
    "url",
    "urlTemplate",
    "credit",
    "caption",
    "ratio",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Picture {
    // Each local stays null until its field is read, so an absent optional field reaches Picture
    // as null.
    var typename: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var caption: String? = null
    var ratio: Double? = null

    // Fields may arrive in any order; the loop ends when selectName returns an index outside 0..5.
    while (true) {
      // A name that appears twice is assigned again, so the later value replaces the earlier one.
      when (reader.selectName(FIELD_NAMES)) {
        // Only __typename is read with StringAdapter; the rest use nullable adapters.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> credit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // typename!! throws NullPointerException when __typename was missing; every other field may be
    // null.
    return Picture(
        __typename = typename!!,
        url = url,
        urlTemplate = urlTemplate,
        credit = credit,
        caption = caption,
        ratio = ratio,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Picture,
  ) {
    // Writes every field, including null values, so the output always carries six names, starting
    // with __typename.
    writer.name("__typename")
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
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratio)
  }
}
