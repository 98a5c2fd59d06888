package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.LongAdapter

object TagVersionAdapter3 : JsonAdapter<TagVersion> {
    override fun read(reader: JsonReader, customScalarAdapters: ScalarAdapterRegistry): TagVersion {
        var tag: String? = null
        var version: Long? = null
        // Reads until selectName gives an index that is not in FIELD_NAMES. The indices follow the
        // order of the FIELD_NAMES list.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> tag = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> version = LongAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required; either one missing throws a NullPointerException.
        return TagVersion(
            tag = tag!!,
            version = version!!
        )
    }

    override fun write(writer: GraphQLJsonWriter, customScalarAdapters: ScalarAdapterRegistry, value: TagVersion) {
        writer.writeName("tag")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.tag)
        writer.writeName("version")
        LongAdapter.write(writer, customScalarAdapters, value.version)
    }

    /**
     * Order matters, because the read loop matches by index: 0 is tag and 1 is version.
     */
    val FIELD_NAMES: List<String> = listOf(
            "tag", "version"
        )
}
