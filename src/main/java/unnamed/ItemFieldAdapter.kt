/*
 * Reads and writes a ReadingHistoryByPublicIdQuery.Item as a JSON object with one nullable "item"
 * field. fromJson keeps reading field names while selectName matches index 0 and hands each value
 * to PersonItemSupertypeAdapter, wrapped as a nullable object. It stops at the first result other
 * than 0. toJson writes the same field back through that adapter.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ItemFieldAdapter : Adapter<ReadingHistoryByPublicIdQuery.Item> {
    val RESPONSE_NAMES = listOf<String>(
        "item"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ReadingHistoryByPublicIdQuery.Item {
        // Stays null when no "item" name is read, so the Item is then built with a null item and
        // no error.
        var item: PersonItemSupertype? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> item =
                    PersonItemSupertypeAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    ) as PersonItemSupertype?

                else -> break
            }
        }

        return ReadingHistoryByPublicIdQuery.Item(item = item)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReadingHistoryByPublicIdQuery.Item
    ) {
        writer.name("item")
        PersonItemSupertypeAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.item
        )
    }
}
