/*
 * Converts LegalData2 to and from JSON with the single field cdd, and passes the nested object to
 * TagVersionAdapter3 wrapped as nullable. fromJson keeps reading while selectName returns 0, so a
 * missing cdd stays null and any other result ends the loop.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object CddAdapter2 : Adapter<LegalData2> {

  val TYPE_NAMES: List<String> = listOf("cdd")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LegalData2,
  ) {
    writer.name("cdd")
    TagVersionAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.cdd)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegalData2 {
    var cdd: Cdd? = null
    while (true) {
      when (reader.selectName(TYPE_NAMES)) {
        0 -> cdd = TagVersionAdapter3.obj().nullable()
          .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LegalData2(
      cdd = cdd,
    )
  }
}
