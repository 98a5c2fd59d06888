package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object CddAdapter : JsonAdapter<LegalData> {
    val fieldNames = listOf("cdd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegalData {
        var cdd: TaggedVersion? = null
        while (true) {
            // Reads until a name outside fieldNames ends the object; a missing or null cdd yields
            // LegalData with null.
            when (reader.selectName(fieldNames)) {
                0 -> cdd = Adapters.nullable(Adapters.obj(TagVersionAdapter)).fromJson(reader, customScalarAdapters)
                else -> return LegalData(cdd)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LegalData) {
        // The cdd key is always written, with null when absent.
        writer.writeName("cdd")
        Adapters.nullable(Adapters.obj(TagVersionAdapter)).toJson(writer, customScalarAdapters, value = value.cdd)
    }
}
