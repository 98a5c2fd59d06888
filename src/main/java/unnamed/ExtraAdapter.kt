/*
 * Converts a section's extra block between Apollo JSON and ExtraBlock. fromJson fills four locals
 * by the index that selectName gives within RESPONSE_NAMES, then builds the block. toJson writes
 * the same four fields in a fixed order, each through the adapter that reads it.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/** Reads and writes a section's extra block (SectionAdapter's "extra"): type, title, url and its content. */
object ExtraAdapter : Adapter<ExtraBlock> {

    /**
     * Positions matter: selectName's index 0 to 3 picks the branch in fromJson, so reordering this
     * list changes which field each value lands in.
     */
    private val RESPONSE_NAMES = listOf("type", "title", "url", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraBlock {
        var type: String? = null
        var title: String? = null
        var url: String? = null
        var content: List<Any?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> content = NullableAnyAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A block without content fails here with a NullPointerException, while type, title and
        // url may stay null.
        return ExtraBlock(type, title, url, content!!)
    }

    /**
     * Writes only the four name and value pairs; nothing here opens or closes the enclosing
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraBlock) {
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("content")
        NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.content)
    }
}
