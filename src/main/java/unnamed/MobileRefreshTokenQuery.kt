/*
 * Runs MobileRefreshToken with no variables. fromJson reads the whole data value as untyped maps
 * and lists and picks jwt, jwtRefresh and rights from its response object; toJson writes them
 * under the same keys for fromJson to read back.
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
import com.apollographql.apollo3.api.NullableStringAdapter

/**
 * The account API's MobileRefreshToken operation that AuthApiService runs. Its document is in no file of the
 * program: it stays empty, as the hidden documents of its sibling operations.
 */
class MobileRefreshTokenQuery : Query<MobileRefreshTokenQuery.Data> {
    /** The refreshed session: the new jwt, its refresh token and the rights of the account. */
    class Data(val response: Response?) : Query.Data

    class Response(val jwt: String?, val jwtRefresh: String?, val rights: List<String>?)

    override fun id(): String = ""

    override fun document(): String = ""

    override fun name(): String = "MobileRefreshToken"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // A JSON null data gives Data(null); a data value that is not an object fails this
            // cast.
            val data = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>?
            val response = data?.get("response") as Map<*, *>? ?: return Data(null)
            // jwt and jwtRefresh must be strings or null, or the cast throws; each rights entry is
            // turned into text with toString, so a null entry becomes the string "null".
            return Data(
                Response(
                    response["jwt"] as String?,
                    response["jwtRefresh"] as String?,
                    (response["rights"] as List<*>?)?.map { it.toString() },
                )
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.beginObject()
            // A null response writes just an empty object, which fromJson reads back as
            // Data(null).
            value.response?.let { response ->
                writer.name("response").beginObject()
                writer.name("jwt")
                NullableStringAdapter.toJson(writer, customScalarAdapters, response.jwt)
                writer.name("jwtRefresh")
                NullableStringAdapter.toJson(writer, customScalarAdapters, response.jwtRefresh)
                writer.name("rights")
                // A null rights list is written as JSON null and an empty one as an empty array,
                // so each reads back unchanged.
                response.rights?.let { rights -> writer.beginArray().apply { rights.forEach { value(it) } }.endArray() } ?: writer.nullValue()
                writer.endObject()
            }
            writer.endObject()
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
