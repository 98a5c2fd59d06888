/*
 * Converts token data, a message and a jwt string that may both be null, between JSON and
 * TokenData.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenAdapter : Adapter<TokenData> {

    @JvmField
    val keys: List<String> = listOf("message", "jwt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TokenData {
        var message: String? = null
        var jwt: String? = null
        while (true) {
            // selectName gives 0 for message and 1 for jwt. Any other result returns the object,
            // so absent fields stay null and a repeated key keeps its last value.
            val index = reader.selectName(keys)
            if (index != 0) {
                if (index != 1) {
                    return TokenData(message, jwt)
                }
                jwt = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                continue
            }
            message = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TokenData) {
        // Both keys are always written in this order, nulls included.
        writer.name("message")
        val adapter = NullableStringAdapter
        adapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("jwt")
        adapter.toJson(writer, customScalarAdapters, value.jwt)
    }
}
