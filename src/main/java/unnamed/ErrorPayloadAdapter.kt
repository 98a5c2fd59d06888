/*
 * Converts ErrorPayload to and from Apollo JSON with two nullable string fields. fromJson asks
 * selectName to match each name against RESPONSE_NAMES and reads the value for every match. A
 * field that never appears stays null.
 */
package unnamed

import kotlin.collections.listOf
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object ErrorPayloadAdapter : Adapter<ErrorPayload> {
    /**
     * The indexes of this list are the cases in fromJson, so reordering it swaps the fields.
     */
    val RESPONSE_NAMES = listOf("message", "actionToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorPayload {
        var message: String? = null
        var actionToken: String? = null

        loop@ while (true) {
            // Index 0 fills message and index 1 fills actionToken; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> actionToken = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break@loop
            }
        }
        return ErrorPayload(message, actionToken)
    }

    /**
     * Both names are always written, and a null value is written through the nullable string
     * adapter rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorPayload) {
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("actionToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionToken)
    }
}
