/*
 * Serializes a section filter as the fixed pair eq: Home, ignoring the value passed in, so every
 * filter written through it is identical.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HomeEqInputAdapter : Adapter<SectionFilterInput> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionFilterInput) {
        writer.name("eq")
        writer.value("Home")
    }

    /**
     * Input types are only written, so reading always throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionFilterInput {
        throw IllegalStateException("Input type used in output position")
    }
}
