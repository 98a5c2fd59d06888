/*
 * Converts AuthPayload to and from Apollo JSON. fromJson matches each field name against
 * RESPONSE_NAMES and reads it with the adapter for that index, using nested adapters for the user
 * and legal objects; toJson writes all five fields in a fixed order.
 */
package unnamed
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.NullableStringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

internal object AuthPayloadAdapter : Adapter<AuthPayload> {
    /**
     * Positions must match the when branches in fromJson; reordering this list would assign values
     * to the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("__typename", "jwt", "jwtRefresh", "_user", "_legal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthPayload {
        var __typename: String? = null
        var jwt: String? = null
        var jwtRefresh: String? = null
        var _user: UserInfo2? = null
        var _legal: _Legal? = null
        // Loops until selectName returns something outside 0..4; a repeated name overwrites the
        // earlier value.
        while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> jwt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> jwtRefresh = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> _user = _User2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
            4 -> _legal = _CddResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
        }
        }
        // __typename is required, so if it never appeared the !! throws NullPointerException;
        // other absent fields stay null.
        return AuthPayload(
            __typename = __typename!!,
            jwt = jwt,
            jwtRefresh = jwtRefresh,
            _user = _user,
            _legal = _legal
        )
    }

    /**
     * Writes names and values only, so the caller must already have begun the JSON object; null
     * fields are written as JSON null, not omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthPayload) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("jwt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.jwt)

        writer.name("jwtRefresh")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.jwtRefresh)

        writer.name("_user")
        _User2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value._user)

        writer.name("_legal")
        _CddResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value._legal)
    }
}
