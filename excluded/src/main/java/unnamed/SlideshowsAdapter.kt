package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object SlideshowsAdapter : Adapter<RelatedContent> {

    private val RESPONSE_NAMES = listOf("total", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelatedContent {
        var total: Double? = null
        var edges: List<Any?>? = null

        // Reading stops at the first name not in RESPONSE_NAMES.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = Adapters.nullableDouble.fromJson(reader, customScalarAdapters)
                // The list itself is required, but each edge may be null.
                1 -> edges = Adapters.list(Adapters.notNull(Adapters.nullable(ItemFieldAdapter)))
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Throws NullPointerException when "edges" is absent. A missing "total" stays null.
        return RelatedContent(total = total, edges = edges!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelatedContent) {
        writer.name("total")
        Adapters.nullableDouble.toJson(writer, customScalarAdapters, value.total)
        writer.name("edges")
        Adapters.list(Adapters.notNull(Adapters.nullable(ItemFieldAdapter))).toJson(
            writer,
            customScalarAdapters,
            value.edges
        )
    }
}
