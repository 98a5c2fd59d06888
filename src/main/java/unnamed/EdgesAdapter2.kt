/*
 * Reads and writes an Edges2 value as JSON with one edges field, a list whose entries are
 * EdgeAdapter objects that may be null.
 */
package unnamed
import unnamed.NewsList as Edges2
import unnamed.EdgeAdapter2 as EdgeAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

object EdgesAdapter2 : Adapter<Edges2> {
    private val RESPONSE_NAMES = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edges2 {
        var edges: List<Edge?>? = null

        // Reads fields until selectName gives anything other than index 0; if edges never
        // appeared, edges!! below throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> edges = EdgeAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Edges2(
            items = edges!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edges2) {
        writer.name("edges")
        // Uses the same nullable object-list adapter as fromJson, so null entries survive a round
        // trip.
        EdgeAdapter.obj().nullable().list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
