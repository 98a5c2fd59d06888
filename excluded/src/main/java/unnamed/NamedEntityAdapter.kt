package unnamed

import com.apollographql.apollo3.api.json.JsonReader

/**
 * Maps the JSON fields id and name onto productId and productName.
 */
object NamedEntityAdapter : JsonAdapter<Product> {

    val FIELD_NAMES = listOf("id", "name")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Product,
    ) {
        writer.writeName("id")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.productId)
        writer.writeName("name")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.productName)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Product {
        var id: String? = null
        var name: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required; a missing one throws here.
        return Product(id!!, name!!)
    }
}
