/*
 * Reads and writes MediaData, imported as Media, in the Apollo JSON stream. fromJson matches each
 * incoming name through selectName and reads it into a local with a string or double adapter. It
 * keeps going until the index has no branch, then builds the Media. toJson writes the six fields
 * back in the same order as FIELD_NAMES. Here title sits at index 1, so the indexes differ from
 * PictureAdapter2 even though the two adapters share several field names.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.MediaData as Media

internal object SlideshowAdapter : Adapter<Media> {
  /**
   * Position here is the index selectName returns; keep it aligned with the when branches.
   */
  val FIELD_NAMES: List<String> = listOf(
    "__typename",
    "title",
    "url",
    "urlTemplate",
    "credit",
    "ratio",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Media {
    // All locals start as null; any field that is never read is passed to Media as null.
    var typename: String? = null
    var title: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var ratio: Double? = null

    // Loops until selectName reports no further known field.
    while (true) {
      // If a name repeats in the stream, the later value overwrites the earlier one.
      when (reader.selectName(FIELD_NAMES)) {
        // __typename alone uses the non-null StringAdapter; title, url, urlTemplate, credit and
        // ratio accept null.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> credit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // typename!! throws NullPointerException when no __typename was read, so a missing __typename
    // fails the whole read.
    return Media(
        __typename = typename!!,
        title = title,
        url = url,
        urlTemplate = urlTemplate,
        credit = credit,
        ratio = ratio,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Media,
  ) {
    // All six names are written even when their values are null, keeping the output shape fixed.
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
