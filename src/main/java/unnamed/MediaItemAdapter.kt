/*
 * Converts NewsContent2 to and from Apollo JSON. toJson writes the five fields in a fixed order
 * and hands the nested media to MediaPictureAdapter as a nullable object. fromJson reads fields in
 * whatever order they arrive, mapping each name to its index in NAMES, and builds the object once
 * the loop ends.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import unnamed.MediaPictureAdapter as MediaAdapter

internal object MediaItemAdapter : Adapter<NewsContent2> {
   /**
    * Positions here match the when branches in fromJson, so reordering the list would send values
    * to the wrong fields.
    */
   val NAMES = listOf("__typename", "title", "url", "media", "credit")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NewsContent2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name("media")
    MediaAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.media)

    writer.name("credit")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsContent2 {
    var _typename: String? = null
    var _title: String? = null
    var _url: String? = null
    var _media: Media? = null
    var _credit: String? = null
    while(true) {
      // The loop ends as soon as selectName returns anything outside 0 to 4.
      when (reader.selectName(NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _media = MediaAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> _credit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename makes the !! throw NullPointerException; the other fields simply stay
    // null.
    return NewsContent2(
      __typename = _typename!!,
      title = _title,
      url = _url,
      media = _media,
      credit = _credit
    )
  }
}
