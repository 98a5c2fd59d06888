/*
 * Describes a GraphQL query with no variables whose answer is an optional response object carrying
 * an optional token. Its adapter reads the answer through NullableAnyAdapter as a plain map rather
 * than field by field, and writes a Data back in the same nested shape. name, id and document
 * identify the operation to the client.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class MobileSubscriptionTokenQuery : Query<MobileSubscriptionTokenQuery.Data> {
    /** The account's subscription token, that the subscription client hands on. */
    class Data(val response: Response?) : Query.Data

    class Response(val token: String?)

    override fun name(): String {
        return "MobileSubscriptionToken"
    }

    override fun document(): String {
        return VERSION.document()
    }

    override fun id(): String {
        return "9f6866effcb0d514fab6c7f24a73f848b5cb233aa61f5cbffa09947f03bd2402"
    }

    // Its adapter (ClassAdapter2) and selections (MobileSubscriptionTokenSelections) are in no file:
    // the answer is read as a map, and the root field goes without selections, as the account
    // API's other operations.
    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // A null answer, or a missing or null response key, gives Data(null); a value that is
            // not a map fails the cast.
            val data = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>?
            val response = data?.get("response") as Map<*, *>? ?: return Data(null)
            // A missing token key yields a null token.
            return Data(Response(response["token"] as String?))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.beginObject()
            // With a null response only an empty object is written, so the response key is left
            // out rather than written as null.
            value.response?.let { response ->
                writer.name("response").beginObject()
                writer.name("token")
                NullableStringAdapter.toJson(writer, customScalarAdapters, response.token)
                writer.endObject()
            }
            writer.endObject()
        }
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        @JvmField
        val VERSION = OperationCompanion(7, 0)
    }

    /**
     * Every instance equals every other and shares the class hash, since the query holds no state
     * or variables.
     */
    override fun hashCode() = MobileSubscriptionTokenQuery::class.hashCode()

    override fun equals(other: Any?) = other != null && other::class.java == MobileSubscriptionTokenQuery::class.java
}
