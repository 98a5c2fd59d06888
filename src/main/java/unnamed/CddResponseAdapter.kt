/*
 * Converts the record imported as CddItem to and from JSON under a single "cdd" key. The nested
 * value goes through TagVersionAdapter2, wrapped by obj and nullable so a null value maps to JSON
 * null.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.LegalData2 as CddItem
import unnamed.Cdd as CddValue

object CddResponseAdapter : Adapter<CddItem> {
    private val RESPONSE_NAMES: List<String> = listOf("cdd")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CddItem) {
        writer.name("cdd")
        TagVersionAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.cdd)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CddItem {
        var cdd: CddValue? = null
        // selectName returns 0 only while the next key is "cdd"; any other result ends the loop. A
        // missing key therefore leaves cdd null, and a repeated key keeps the last value read.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            cdd = TagVersionAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        return CddItem(
            cdd = cdd
        )
    }
}
