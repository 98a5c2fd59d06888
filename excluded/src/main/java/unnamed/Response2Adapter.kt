package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object Response2Adapter : JsonAdapter<SinkOutputStreamKt> {
  /**
   * The order must match the indices in read: tag is 0 and version is 1.
   */
  val KEYS = (arrayOf(
  "tag",
"version")).asList()
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SinkOutputStreamKt {
    var tag: String? = null
    var version: Long? = null

    while (true) {
      // Any index other than 0 or 1 ends the loop.
      when (reader.selectName(KEYS)) {
        0 -> tag = BuiltInAdapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> version = BuiltInAdapters.LongAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing tag or version throws NullPointerException.
    return SinkOutputStreamKt(
      tag = tag!!,
      version = version!!
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SinkOutputStreamKt) {
    writer.writeName("tag")
    BuiltInAdapters.StringAdapter.write(writer, customScalarAdapters, value.tag)
    writer.writeName("version")
    BuiltInAdapters.LongAdapter.write(writer, customScalarAdapters, value.version)
  }
}
