/*
 * Converts EnumValue to and from its raw string form in JSON.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object EnumTypeAdapter : Adapter<EnumValue> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnumValue) {
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumValue {
        // A JSON null makes the !! throw a NullPointerException.
        val rawValue = reader.nextString()!!
        // This is a linear scan over all constants, and a string that matches none becomes
        // UNKNOWN__ instead of failing.
        return EnumValue.values().find { it.rawValue == rawValue } ?: EnumValue.UNKNOWN__
    }
}
