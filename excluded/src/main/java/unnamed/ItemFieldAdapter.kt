package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * Maps the "item" field of a reading history entry to and from JSON; item may be null.
 */
object ItemFieldAdapter : GraphQlAdapter<ReadingHistoryByPublicIdQuery.Item> {
    val RESPONSE_NAMES = listOf<String>(
        "item"
    )

    override fun fromJson(
        reader: GraphQlJsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ReadingHistoryByPublicIdQuery.Item {
        var item: PersonItemSupertype? = null

        // Reads fields until selectName reports a name outside RESPONSE_NAMES, then stops.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> item =
                    GraphQlAdapters.nullable(GraphQlAdapters.objectAdapter(PersonItemSupertypeAdapter)).fromJson(
                        reader,
                        customScalarAdapters
                    ) as PersonItemSupertype?

                else -> break
            }
        }

        return ReadingHistoryByPublicIdQuery.Item(item = item)
    }

    override fun toJson(
        writer: GraphQlJsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReadingHistoryByPublicIdQuery.Item
    ) {
        writer.name("item")
        GraphQlAdapters.nullable(GraphQlAdapters.objectAdapter(PersonItemSupertypeAdapter)).toJson(
            writer,
            customScalarAdapters,
            value.item
        )
    }
}
