/*
 * Apollo adapter for Product that writes and reads its id and name as JSON fields in FIELD_NAMES
 * order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object NamedEntityAdapter : Adapter<Product> {

    val FIELD_NAMES = listOf("id", "name")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Product,
    ) {
        // Both values go through the non-null string adapter, in the same order as FIELD_NAMES.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Product {
        var id: String? = null
        var name: String? = null
        loop@ while (true) {
            // Index 0 is id and 1 is name; any other result from selectName stops reading.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: if either is missing, !! throws NullPointerException.
        return Product(id!!, name!!)
    }
}
