/*
 * Reads and writes LegalData as a JSON object with one nullable cdd field. The nested value is
 * read and written by TagVersionAdapter, wrapped to handle both the object and a null value.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object CddAdapter : Adapter<LegalData> {
    val fieldNames = listOf("cdd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegalData {
        var cdd: Cdd? = null
        while (true) {
            // Index 0 means the name was cdd. Any other result ends the loop and builds LegalData
            // from what was read, with cdd left null if it never appeared.
            when (reader.selectName(fieldNames)) {
                0 -> cdd = TagVersionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return LegalData(cdd)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LegalData) {
        writer.name("cdd")
        TagVersionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value = value.cdd)
    }
}
