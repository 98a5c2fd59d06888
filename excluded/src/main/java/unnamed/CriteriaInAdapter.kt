/*
 * Writes an ArrayIntInput as JSON name/value pairs, one for each of its three Optional fields that
 * is Present. An Absent field writes no key at all, while a Present null is written as null. No
 * object is begun or ended here, so the caller must already have opened the enclosing JSON object.
 * Reading is never supported.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object CriteriaInAdapter : Adapter<ArrayIntInput>{

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArrayIntInput) {
        if (value.eq is Present) {
            writer.name("eq")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.eq)
        }
        if (value.inValues is Present) {
            // The property is inValues, but the key written is "in".
            writer.name("in")
            Writer.obj().nullable().present().toJson(writer, customScalarAdapters, value.inValues)
        }
        if (value.nin is Present) {
            writer.name("nin")
            Writer.obj().nullable().present().toJson(writer, customScalarAdapters, value.nin)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArrayIntInput {
        throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }
}
