/*
 * Reads and writes AuthData as JSON for Apollo, matching the five FIELD_NAMES to constructor
 * fields through nested adapters. fromJson loops on selectName, whose result indexes into
 * FIELD_NAMES and must line up with the when branches. toJson writes the same keys in the same
 * order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object AuthDataAdapter : Adapter<AuthData> {


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthData {
        // Every local starts null, so a key missing from the JSON leaves its field null.
        var __typename: String? = null
        var jwt: String? = null
        var jwtRefresh: String? = null
        var _user: UserInfo? = null
        var _legal: LegalData? = null

        while (true) {
            // Any result outside 0 to 4 ends the loop, so only these five keys are read.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> jwt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> jwtRefresh = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _user = PmsAccountInputAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> _legal = CddAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename throws here through !!, while the other four fields may be absent
        // and stay null.
        return AuthData(__typename!!, jwt, jwtRefresh, _user, _legal)
    }

    /**
     * No beginObject or endObject is written here, so the caller must bracket the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthData) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("jwt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.jwt)
        writer.name("jwtRefresh")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.jwtRefresh)
        writer.name("_user")
        PmsAccountInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        writer.name("_legal")
        CddAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.legal)
    }

    /**
     * Indices into this list drive fromJson, e.g. "jwt" at index 1 fills jwt; reordering it
     * without changing the when branches maps values to the wrong fields.
     */
    val FIELD_NAMES = listOf(
        "__typename",
        "jwt",
        "jwtRefresh",
        "_user",
        "_legal"
    )
}
