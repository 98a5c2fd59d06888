/*
 * Apollo adapter for an object with a string tag and a long version. It reads the two fields in
 * any order into a VersionedTag and writes them back as "tag" then "version".
 */
package unnamed

import unnamed.Cdd as VersionedTag
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.StringAdapter

class TagVersionAdapter4: Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var tag: String? = null
        var version: Long? = null
        while (true) {
            // Index 0 fills tag and index 1 fills version. Any other result builds the object, so
            // a field that is missing or null by then makes !! throw NullPointerException.
            when (reader.selectName(responseNames)) {
                0 -> {
                    tag = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                1 -> {
                    version = LongAdapter.fromJson(reader, customScalarAdapters) as Long?
                }
                else -> return VersionedTag(tag!!, version!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val data = value as VersionedTag

        writer.name("tag")
        StringAdapter.toJson(writer, customScalarAdapters, data.tag)
        writer.name("version")
        LongAdapter.toJson(writer, customScalarAdapters, data.version)
    }

    companion object {

        @JvmField
        val instance = TagVersionAdapter4()

        @JvmField
        val responseNames: List<String> = listOf("tag", "version")
    }
}
