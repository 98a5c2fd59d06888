/*
 * Converts ReadingTimeBody to and from Apollo JSON with one nullable readingTime number. fromJson
 * leaves the value null when the field is absent or null.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter

internal object ReadingTimeAdapter4 : Adapter<ReadingTimeBody> {
   val NAMES = listOf("readingTime")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReadingTimeBody,
  ) {
    writer.name("readingTime")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.readingTime)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadingTimeBody {
    var _readingTime: Double? = null
    // Reads until selectName returns anything other than 0.
    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> _readingTime = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ReadingTimeBody(
      readingTime = _readingTime
    )
  }
}
