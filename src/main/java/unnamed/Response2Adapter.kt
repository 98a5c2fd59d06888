/*
 * Converts a JSON object with a string tag and a long version to and from a SinkOutputStreamKt
 * value. Both directions work on the current object's fields without opening or closing it, so the
 * caller handles the enclosing object.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import unnamed.CacheDescriptor as SinkOutputStreamKt

object Response2Adapter : Adapter<SinkOutputStreamKt> {
  val KEYS = (arrayOf(
  "tag",
"version")).asList()
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SinkOutputStreamKt {
    var tag: String? = null
    var version: Long? = null

    // The loop ends as soon as selectName returns anything other than 0 or 1; a repeated key
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> tag = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> version = LongAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws NullPointerException if either field was absent from the JSON.
    return SinkOutputStreamKt(
      tag = tag!!,
      version = version!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SinkOutputStreamKt) {
    writer.name("tag")
    StringAdapter.toJson(writer, customScalarAdapters, value.tag)
    writer.name("version")
    LongAdapter.toJson(writer, customScalarAdapters, value.version)
  }
}
