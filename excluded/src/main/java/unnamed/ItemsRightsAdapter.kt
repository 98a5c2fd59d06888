package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object ItemsRightsAdapter : Adapter<PaymentSubscriptions> {

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PaymentSubscriptions {
        var items: List<*>? = null
        var rights: List<*>? = null

        // Unmatched names end the loop; fields that never appear stay null.
        whileLoop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list and its elements may both be null. An element that is present must
                // parse through SubscriptionAdapter.
                0 -> items = Adapters.nullable(
                    Adapters.list(Adapters.nullable(Adapters.notNull(SubscriptionAdapter)))
                ).read(reader, customScalarAdapters) as List<*>?
                1 -> rights = Adapters.nullable(Adapters.list(NullableStringAdapter))
                    .read(reader, customScalarAdapters) as List<*>?
                else -> break@whileLoop
            }
        }

        return PaymentSubscriptions(
            items,
            rights
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentSubscriptions
    ) {
        // Both names are always written, even when the value is null.
        writer.name("items")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.notNull(SubscriptionAdapter))))
            .write(writer, customScalarAdapters, value.items)
        writer.name("rights")
        Adapters.nullable(Adapters.list(NullableStringAdapter))
            .write(writer, customScalarAdapters, value.rights)
    }

    /**
     * Order must match the case indices in read.
     */
    private val RESPONSE_NAMES = listOf(
        "items",
        "rights"
    )
}
