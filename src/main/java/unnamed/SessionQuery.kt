/*
 * Defines the Session query for Apollo: no variables, a Data holding an optional Response, and a
 * hand-written adapter. fromJson reads the payload as generic maps and picks the response fields
 * by key. toJson writes the same shape back.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.writeAny

/**
 * The account API's Session operation that AuthApiService runs. Its document is in no file of the
 * program: it stays empty, as the hidden documents of its sibling operations.
 */
class SessionQuery : Query<SessionQuery.Data> {
    class Data(val response: Response?) : Query.Data

    /** The session's account: its email and names. */
    class Response(val id: String?, val email: String?, val firstname: String?, val lastname: String?)

    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "Session"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // Because the payload is read untyped, a missing or null response gives Data(null)
            // instead of an error, while a value of the wrong type fails its cast.
            val data = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>?
            val response = data?.get("response") as Map<*, *>? ?: return Data(null)
            return Data(Response(response["id"] as String?, response["email"] as String?, response["firstname"] as String?, response["lastname"] as String?))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // A null response is written as a null value under the response key, so the key stays
            // present.
            writer.writeAny(mapOf("response" to value.response?.run { mapOf("id" to id, "email" to email, "firstname" to firstname, "lastname" to lastname) }))
        }
    }

    /**
     * The root is a plain field named data of type Query, with no sub-selections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
