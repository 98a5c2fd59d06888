/*
 * Converts a SlideshowItem to and from Apollo's streaming JSON. fromJson accepts fields in any
 * order, matching each name against RESPONSE_FIELDS, and toJson writes all six fields back in that
 * list's order. Only __typename is required; the other five may be null or absent.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Adapter for [SlideshowItem]
 */
public object ImageAdapter2 : Adapter<SlideshowItem> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlideshowItem {
    var __typename: String? = null
    var title: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var ratio: Double? = null
    while (true) {
      // selectName gives the position of the next field name in RESPONSE_FIELDS, so the branch
      // numbers must follow that list's order. Any other result ends the loop, and a repeated
      // field keeps its last value.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> credit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when the object had no __typename field, even if every other
    // field was read.
    return SlideshowItem(
      __typename = __typename!!,
      title = title,
      url = url,
      urlTemplate = urlTemplate,
      credit = credit,
      ratio = ratio
    )
  }

  /**
   * Writes nulls explicitly, so a round trip keeps all six keys present.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlideshowItem
  ) {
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
   * The position of each name is the branch number used in fromJson, so reordering this list
   * without the when branches would mis-assign values.
   */
  private val RESPONSE_FIELDS: List<String> =
      listOf("__typename", "title", "url", "urlTemplate", "credit", "ratio")
}
