package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object EnumTypeAdapter : JsonAdapter<EnumValue> {
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnumValue) {
        writer.writeString(value.rawValue)
    }

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumValue {
        // Throws if the reader yields null instead of a string.
        val rawValue = reader.nextString()!!
        // A raw value with no matching constant maps to UNKNOWN__ instead of throwing.
        return EnumValue.values().find { it.rawValue == rawValue } ?: EnumValue.UNKNOWN__
    }
}
