package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * The account API's password-lost operation (the reset password mail) that AuthApiService runs. Its document is in no file of the
 * program: it stays empty, as the hidden documents of its sibling operations.
 */
class PasswordLostMutation(val email: String) : Mutation<PasswordLostMutation.Data> {
    class Data : Mutation.Data

    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "PasswordLost"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, email)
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
