package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

object TagVersionAdapter2 : Adapter<TagVersion> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("tag", "version")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagVersion) {
        writer.name("tag")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.tag)
        writer.name("version")
        Adapters.LongAdapter.toJson(writer, customScalarAdapters, value.version)
    }

    /**
     * Fields are read in any order until an unknown name ends the object; a missing tag or version
     * throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagVersion {
        var tag: String? = null
        var version: Long? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tag = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> version = Adapters.LongAdapter.fromJson(reader, customScalarAdapters)
                else -> return TagVersion(tag!!, version!!)
            }
        }
    }
}
