/*
 * Converts TagVersion objects to and from JSON as a tag string and a version long, reading fields
 * by their index in FIELD_NAMES.
 */
package unnamed

import unnamed.Cdd as TagVersion
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TagVersionAdapter3 : Adapter<TagVersion> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagVersion {
        var tag: String? = null
        var version: Long? = null
        while (true) {
            // selectName gives 0 for tag and 1 for version; any other index ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> tag = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> version = LongAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either never appeared, the !! throws NullPointerException.
        return TagVersion(
            tag = tag!!,
            version = version!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagVersion) {
        writer.name("tag")
        StringAdapter.toJson(writer, customScalarAdapters, value.tag)
        writer.name("version")
        LongAdapter.toJson(writer, customScalarAdapters, value.version)
    }

    /**
     * The order matters, because it fixes the indices matched in fromJson.
     */
    val FIELD_NAMES: List<String> = listOf(
            "tag", "version"
        )
}
