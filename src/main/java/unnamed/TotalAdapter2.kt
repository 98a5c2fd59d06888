/*
 * Converts an Info holding a single optional total Double to and from Apollo JSON, without opening
 * or closing the enclosing object.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter

object TotalAdapter2 : Adapter<Info> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Info) {
    writer.name("total")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
  }


  /**
   * total is the only known field. If it is missing or null, Info gets null and nothing throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Info {
    var dataLocal_total: Double? = null
    while(true) {
      // Index 0 is "total"; any other result ends the loop.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> dataLocal_total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Info(dataLocal_total)
  }

  val FIELD_NAMES: List<String> = listOf("total")

}
