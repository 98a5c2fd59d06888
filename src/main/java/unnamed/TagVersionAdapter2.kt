/*
 * Apollo adapter that converts a TagVersion to and from JSON with a required string tag and long
 * version.
 */
package unnamed

import unnamed.Cdd as TagVersion
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.StringAdapter

object TagVersionAdapter2 : Adapter<TagVersion> {
    /**
     * selectName returns the index in this list: 0 reads the tag and 1 reads the version.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("tag", "version")

    /**
     * Writes only the two pairs; the enclosing object is opened and closed by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagVersion) {
        writer.name("tag")
        StringAdapter.toJson(writer, customScalarAdapters, value.tag)
        writer.name("version")
        LongAdapter.toJson(writer, customScalarAdapters, value.version)
    }

    /**
     * Both fields are required. If either is missing when the loop ends, the !! throws
     * NullPointerException. A repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagVersion {
        var tag: String? = null
        var version: Long? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tag = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> version = LongAdapter.fromJson(reader, customScalarAdapters)
                else -> return TagVersion(tag!!, version!!)
            }
        }
    }
}
