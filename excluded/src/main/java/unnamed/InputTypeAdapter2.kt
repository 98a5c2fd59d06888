/*
 * An Apollo adapter that writes a ValuesInput as a field named "values", passing the list through
 * ValueItemAdapter wrapped by wrapAdapter. Reading always throws, because the type is input-only.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object InputTypeAdapter2 : Adapter<ValuesInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValuesInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValuesInput) {
        writer.name("values")
        wrapAdapter(ValueItemAdapter).toJson(writer, customScalarAdapters, value.values)
    }
}
