/*
 * Describes an Apollo mutation named UpdateProfile that carries three optional string variables.
 * serializeVariables writes a variable only when it is Present, so an Absent field stays out of
 * the request, while Present(null) sends an explicit null. The response adapter reads the data
 * object and returns an empty Data, and writes an empty object back; rootField types the root as
 * Mutation.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional

/**
 * The account API's UpdateProfile operation that AuthApiService runs. Its document is in no file of the
 * program: it stays empty, as the hidden documents of its sibling operations.
 */
class UpdateProfileMutation(
    val email: Optional<String?>,
    val firstname: Optional<String?>,
    val lastname: Optional<String?>,
) : Mutation<UpdateProfileMutation.Data> {
    class Data : Mutation.Data

    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "UpdateProfile"

    /**
     * Writes bare name/value pairs into an object that the caller opens and closes; for example,
     * email Present("x") with the other two Absent yields {"email":"x"}.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters, email.value)
        }
        if (firstname is Optional.Present) {
            writer.name("firstname")
            NullableStringAdapter.toJson(writer, customScalarAdapters, firstname.value)
        }
        if (lastname is Optional.Present) {
            writer.name("lastname")
            NullableStringAdapter.toJson(writer, customScalarAdapters, lastname.value)
        }
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // The payload is consumed so that the reader moves past it, then dropped.
            NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            return Data()
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.beginObject().endObject()
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    companion object
}
