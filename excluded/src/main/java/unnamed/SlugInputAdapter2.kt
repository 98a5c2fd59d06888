/*
 * Writes a SlugInput as JSON and refuses to read one.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object SlugInputAdapter2 : Adapter<Any?> {

    /**
     * Every read throws, because the message marks this as an input type used where output is
     * expected.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Nothing {
        throw Utils.missingFieldError(
            reader,
            "reader",
            customScalarAdapters,
            "customScalarAdapters",
            "Input type used in output position"
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?
    ) {
        // The value must be a SlugInput, or the cast throws.
        val value = value as SlugInput
        // An absent slug writes no field at all. A present one writes the slug name and its value
        // through a nullable list adapter, so a present null is also written.
        if (value.slug is Present) {
            writer.name("slug")
            SlugAdapter.list().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.slug as Present
            )
        }
    }
}
