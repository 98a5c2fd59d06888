/*
 * Apollo adapter that supports neither direction: reading throws IllegalStateException because the
 * type belongs only in input, and writing throws NullPointerException.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

class WriteOnlyInputAdapter : Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Every read fails here, before anything is taken from reader.
        throw IllegalStateException(
            "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // The value type is never created, so no usable value can get here
        throw NullPointerException()
    }

    companion object {

        @JvmField
        val instance = WriteOnlyInputAdapter()
    }
}
