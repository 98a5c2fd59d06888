package unnamed

import com.apollographql.apollo3.api.json.JsonReader

internal object ReadingTimeAdapter4 : JsonAdapter<ReadingTimeBody> {
   val NAMES = listOf("readingTime")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReadingTimeBody,
  ) {
    writer.name("readingTime")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.readingTime)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadingTimeBody {
    var _readingTime: Double? = null
    // Loops until selectName returns an index outside NAMES. A missing field leaves readingTime
    // null.
    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> _readingTime = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ReadingTimeBody(
      readingTime = _readingTime
    )
  }
}
