/*
 * Converts Price to and from a JSON object with currency and unit_amount keys; unlike the other
 * adapters, this object carries no __typename.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.nullable

public object PriceAdapter : Adapter<Price> {
    public val responseKeys: List<String> = listOf("currency", "unit_amount")

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Price) {
        writer.name("currency")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
        writer.name("unit_amount")
        // unit_amount goes through a nullable Long adapter, so a null amount is written as JSON
        // null.
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.unitAmount)
    }

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price {
        var currency: String? = null
        var unitAmount: Long? = null
        while (true) {
            // Both fields are optional. Any other index returns a Price with null for each key not
            // met, because no !! check is made here.
            when (reader.selectName(responseKeys)) {
                0 -> {
                    currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    unitAmount = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                }
                else -> return Price(currency, unitAmount)
            }
        }
    }
}
