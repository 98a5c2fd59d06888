/*
 * Converts RelatedContent to and from Apollo JSON, with a nullable total and a list of edges. Each
 * edge is read and written through ItemFieldAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

object SlideshowsAdapter : Adapter<RelatedContent> {

    /**
     * Index 0 is total and index 1 is edges, matching the branches below.
     */
    private val RESPONSE_NAMES = listOf("total", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelatedContent {
        var total: Double? = null
        var edges: List<Any?>? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // Each list element is read as an object through ItemFieldAdapter, and a JSON null
                // element becomes a null entry.
                1 -> edges = ItemFieldAdapter.obj().nullable().list()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // edges is required and a missing list throws; the parsed list is copied into a new
        // ArrayList, while a missing total stays null.
        return RelatedContent(total = total, edges = ArrayList(edges!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelatedContent) {
        writer.name("total")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("edges")
        // edges are written through the same adapter chain used for reading, cast to a list of
        // ReadingHistoryByPublicIdQuery.Item? entries, with null entries written as JSON null.
        ItemFieldAdapter.obj().nullable().list().toJson(
            writer,
            customScalarAdapters,
            value.edges as List<ReadingHistoryByPublicIdQuery.Item?>
        )
    }
}
