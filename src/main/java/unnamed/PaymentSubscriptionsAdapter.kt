/*
 * Converts the response type to and from JSON through its single nullable paymentSubscriptions
 * field. Through the import aliases, the field object is handled by ItemsRightsAdapter and the
 * result type is User2.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.ItemsRightsAdapter as PaymentSubscriptionsFieldsAdapter
import unnamed.User2 as PaymentSubscriptionsResponse

object PaymentSubscriptionsAdapter : Adapter<PaymentSubscriptionsResponse> {
    val responseKeys: List<String> = listOf("paymentSubscriptions")

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentSubscriptionsResponse) {
        writer.name("paymentSubscriptions")
        val nullable = PaymentSubscriptionsFieldsAdapter.obj()
        nullable.nullable().toJson(writer, customScalarAdapters, value.paymentSubscriptions)
    }

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentSubscriptionsResponse {
        var f: PaymentSubscriptions? = null
        while (true) {
            // Index 0 is paymentSubscriptions, the only key, and any other result ends the loop.
            // If the key is repeated the last value read wins; if it is missing, the response
            // holds null.
            when (reader.selectName(responseKeys)) {
                0 -> {
                    val type = PaymentSubscriptionsFieldsAdapter
                    val nullable = type.obj()
                    f = nullable.nullable().fromJson(reader, customScalarAdapters) as PaymentSubscriptions?
                }
                else -> break
            }
        }
        return PaymentSubscriptionsResponse(f)
    }
}
