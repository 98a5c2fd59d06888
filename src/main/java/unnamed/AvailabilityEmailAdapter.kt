/*
 * Reads and writes the available and email fields of an availability email input as JSON through
 * Apollo's nullable adapters. fromJson loops on selectName against RESPONSE_NAMES, so field order
 * in the input does not matter, and it stops when selectName matches no listed name. toJson writes
 * both names every time, passing null values to the nullable adapters.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvailabilityEmailAdapter : Adapter<AvailabilityEmailInput> {
    val RESPONSE_NAMES = listOf("available", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilityEmailInput {
        var available: Boolean? = null
        var email: String? = null

        while (true) {
            // Indexes 0 and 1 follow the order of RESPONSE_NAMES, so reordering that list would
            // swap which adapter reads which field.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> available = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field absent from the JSON stays null in the result.
        return AvailabilityEmailInput(
            available = available,
            email = email,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailabilityEmailInput) {
        writer.name("available")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.available)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
}
