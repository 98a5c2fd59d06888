package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader

object CriteriaInAdapter : JsonAdapter<ArrayIntInput>{

    /**
     * Only fields that are Present are written; absent fields are left out of the output rather
     * than written as null.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArrayIntInput) {
        if (value.eq is Present) {
            writer.writeName("eq")
            Adapters.listOfNullable(Adapters.NullableIntAdapter).write(writer, customScalarAdapters, value.eq)
        }
        if (value.inValues is Present) {
            // The inValues property goes out under the JSON name "in".
            writer.writeName("in")
            Adapters.listOfNullable(
                    Adapters.nullable(
                            Adapters.notNull(
                                    Writer
                            )
                    )
            ).write(writer, customScalarAdapters, value.inValues)
        }
        if (value.nin is Present) {
            writer.writeName("nin")
            Adapters.listOfNullable(
                    Adapters.nullable(
                            Adapters.notNull(
                                    Writer
                            )
                    )
            ).write(writer, customScalarAdapters, value.nin)
        }
    }

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArrayIntInput {
        // Always throws, because this type is write-only and can never be read back.
        throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }
}
