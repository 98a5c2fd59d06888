/*
 * Describes one GraphQL mutation to Apollo. serializeVariables writes the login variables. The
 * adapter reads the response as an untyped map, picking fields by key into Data, Response and
 * UserInfo2. toJson writes a Data back under the same keys, so the shape survives a round trip.
 * rootField only names the Mutation root type and lists no selections.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The account API's email and password login that the email connector runs (HomeViewModel's
 * connectionLoad). Its document is in no file of the program: it stays empty, as the hidden
 * documents of its sibling operations.
 */
class EmailLoginMutation(val email: String, val password: String, val deviceId: String?) :
    Mutation<EmailLoginMutation.Data> {
    /**
     * response is null when the data object, or its response entry, is missing or null.
     */
    class Data(val response: Response?) : Mutation.Data

    /** The signed-in account, what the login tells of it and its session's jwt pair. */
    class Response(val id: String?, val emailAddress: String?, val details: UserInfo2?, val jwt: String? = null, val jwtRefresh: String? = null)

    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "EmailLogin"

    /** A device that is not known is left out. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variable names written here must match the mutation's parameters as the server
        // declares them.
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, email)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, password)
        if (deviceId != null) {
            writer.name("deviceId")
            StringAdapter.toJson(writer, customScalarAdapters, deviceId)
        }
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // The whole result is read untyped. Each later cast throws ClassCastException if a key
            // holds another JSON type; for example, an id sent as a number fails the String cast.
            val data = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>?
            val response = data?.get("response") as Map<*, *>? ?: return Data(null)
            // A missing details entry leaves Response.details null instead of holding a UserInfo2
            // full of nulls.
            val details = response["details"] as Map<*, *>?
            return Data(
                Response(
                    response["id"] as String?,
                    response["emailAddress"] as String?,
                    details?.let {
                        // Each flag or id missing from details stays null in UserInfo2.
                        UserInfo2(
                            it["isSignup"] as Boolean?,
                            it["hasPmsAccount"] as Boolean?,
                            it["userId"] as String?,
                            it["hashedEmail"] as String?,
                        )
                    },
                    response["jwt"] as String?,
                    response["jwtRefresh"] as String?,
                )
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // A null response writes an empty object, which fromJson reads back as Data(null).
            writer.beginObject()
            value.response?.let { response ->
                writer.name("response").beginObject()
                writer.name("id")
                NullableStringAdapter.toJson(writer, customScalarAdapters, response.id)
                writer.name("emailAddress")
                NullableStringAdapter.toJson(writer, customScalarAdapters, response.emailAddress)
                writer.name("jwt")
                NullableStringAdapter.toJson(writer, customScalarAdapters, response.jwt)
                writer.name("jwtRefresh")
                NullableStringAdapter.toJson(writer, customScalarAdapters, response.jwtRefresh)
                // A null details entry is left out rather than written as null; fromJson treats
                // both cases alike.
                response.details?.let { details ->
                    writer.name("details")
                    // UserInfo2 is written as a plain map through NullableAnyAdapter, under the
                    // keys fromJson reads.
                    NullableAnyAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        mapOf(
                            "isSignup" to details.isSignup,
                            "hasPmsAccount" to details.hasPmsAccount,
                            "userId" to details.userId,
                            "hashedEmail" to details.hashedEmail,
                        )
                    )
                }
                writer.endObject()
            }
            writer.endObject()
        }
    }

    /**
     * The root field is named data on a bare Mutation type with no sub-fields, so no selections
     * are compiled for this operation.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
