/*
 * Converts a payment subscriptions object between JSON and PaymentSubscriptions, handling two
 * optional lists: items, whose elements are nested subscription objects or null, and rights, whose
 * elements are strings or null. fromJson reads fields by their index in RESPONSE_NAMES until
 * selectName returns another value; toJson writes both names even when a list is null.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

object ItemsRightsAdapter : Adapter<PaymentSubscriptions> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PaymentSubscriptions {
        var items: List<*>? = null
        var rights: List<*>? = null

        whileLoop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter chain reads inside out: obj for one subscription, nullable for a
                // null element, list for the array, nullable for a null array.
                0 -> items = SubscriptionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<*>?
                1 -> rights = NullableStringAdapter.list().nullable()
                    .fromJson(reader, customScalarAdapters) as List<*>?
                else -> break@whileLoop
            }
        }

        // The lists are cast unchecked to their element types; a field never seen stays null.
        return PaymentSubscriptions(
            items as List<SubscriptionItem?>?,
            rights as List<String?>?
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentSubscriptions
    ) {
        writer.name("items")
        SubscriptionAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.items)
        writer.name("rights")
        NullableStringAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.rights)
    }

    /**
     * Index 0 is items and 1 is rights, matching the when branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
        "items",
        "rights"
    )
}
