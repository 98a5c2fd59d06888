package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter

/**
 * The account API's MobileUpdateJwt operation that AuthApiService runs. Its document is in no file of the
 * program: it stays empty, as the hidden documents of its sibling operations.
 */
class MobileUpdateJwtMutation : Mutation<MobileUpdateJwtMutation.Data> {
    class Data : Mutation.Data

    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "MobileUpdateJwt"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            return Data()
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.beginObject().endObject()
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
