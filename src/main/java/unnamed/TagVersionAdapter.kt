/*
 * Converts tag and version pairs to and from JSON, where both fields are required.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.LongAdapter

public object TagVersionAdapter : Adapter<Cdd> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Cdd,
  ) {
    writer.name("tag")
    StringAdapter.toJson(writer, customScalarAdapters, value.tag)
    writer.name("version")
    LongAdapter.toJson(writer, customScalarAdapters, value.version)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Cdd {
    var tag: String? = null
    var version: Long? = null
    while (true) {
      // Indices follow RESPONSE_FIELDS order; any other result ends the object.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> tag = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> version = LongAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // A missing field throws here, e.g. {"tag":"a"} leaves version null and fails on
          // version!!.
          return Cdd(tag!!, version!!)
        }
      }
    }
  }

  private val RESPONSE_FIELDS: List<String> = listOf("tag", "version")
}
