/*
 * Converts a Slideshows value to and from its GraphQL JSON object. The object carries one "edges"
 * field, a list whose items may be null, and each item is handled by SlideshowEdgeAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

object EdgesAdapter : Adapter<Slideshows> {

    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Slideshows) {
        writer.name("edges")
        Adapters.adapter(SlideshowEdgeAdapter.nullable().list()).toJson(writer, customScalarAdapters, value.edges)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slideshows {
        var arrayListFromJson: List<Any?>? = null
        // selectName gives the name's index in RESPONSE_NAMES. Reading goes on while the next name
        // is "edges" (index 0) and stops at the first other result.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            arrayListFromJson = Adapters.adapter(SlideshowEdgeAdapter.nullable().list()).fromJson(reader, customScalarAdapters)
        }
        // Throws if no edges field was read.
        return Slideshows(arrayListFromJson!!)
    }
}
