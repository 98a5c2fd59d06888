package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

object EdgesAdapter2 : Adapter<Edges2> {
    private val RESPONSE_NAMES = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edges2 {
        var edges: List<Edge?>? = null

        // Reads fields until selectName returns anything other than 0 for "edges".
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> edges = Adapters.list(Adapters.nullable(Adapters.notNull(EdgeAdapter))).read(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without "edges" fails here with NullPointerException; single entries may
        // still be null.
        return Edges2(
            edges = edges!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edges2) {
        writer.writeName("edges")
        Adapters.list(Adapters.nullable(Adapters.notNull(EdgeAdapter)))
            .write(writer, customScalarAdapters, value.edges)
    }
}
