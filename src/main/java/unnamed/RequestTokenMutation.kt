/*
 * Sends a RequestToken mutation whose only variable is the token string; whatever comes back under
 * data is read past and dropped, so a caller gets an empty Data and no returned field.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The account API's check of a reset-password link's token (HomeViewModel's
 * ConnectionStateUpdater2). Its document is in no file of the program: it stays empty, as the
 * hidden documents of its sibling operations.
 */
class RequestTokenMutation(val token: String) : Mutation<RequestTokenMutation.Data> {
    class Data : Mutation.Data

    /**
     * Both id and document are empty strings; the name and the token variable are the only
     * non-empty parts this class supplies.
     */
    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "RequestToken"

    /**
     * Writes the variables as a single "token" field, so token "abc" gives "token": "abc" inside
     * the variables object the caller has opened.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, token)
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // Consumes whatever JSON value sits under data so the reader moves past it, then
            // returns a Data with no fields.
            NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            return Data()
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Data has no fields, so it is written as an empty object.
            writer.beginObject().endObject()
        }
    }

    /**
     * The root field is "data" of type Mutation, with no selections below it.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
