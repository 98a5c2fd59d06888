package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object AuthDataAdapter : GraphQlAdapter<AuthData> {


    /**
     * Fields may arrive in any order; selectName maps each name to its index in FIELD_NAMES and
     * the loop stops on the first unmatched result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: ScalarAdapterRegistry): AuthData {
        var __typename: String? = null
        var jwt: String? = null
        var jwtRefresh: String? = null
        var _user: UserInfo? = null
        var _legal: LegalData? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = BuiltInAdapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> jwt = BuiltInAdapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> jwtRefresh = BuiltInAdapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _user = BuiltInAdapters.nullable(BuiltInAdapters.wrapObject(PmsAccountInputAdapter)).fromJson(reader, customScalarAdapters)
                4 -> _legal = BuiltInAdapters.nullable(BuiltInAdapters.wrapObject(CddAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename is required; a payload without it fails here with a NullPointerException
        // while the other fields default to null.
        return AuthData(__typename!!, jwt, jwtRefresh, _user, _legal)
    }

    override fun toJson(writer: GraphQlJsonWriter, customScalarAdapters: ScalarAdapterRegistry, value: AuthData) {
        writer.writeName("__typename")
        BuiltInAdapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.writeName("jwt")
        BuiltInAdapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.jwt)
        writer.writeName("jwtRefresh")
        BuiltInAdapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.jwtRefresh)
        writer.writeName("_user")
        BuiltInAdapters.nullable(BuiltInAdapters.wrapObject(PmsAccountInputAdapter)).toJson(writer, customScalarAdapters, value.user)
        writer.writeName("_legal")
        BuiltInAdapters.nullable(BuiltInAdapters.wrapObject(CddAdapter)).toJson(writer, customScalarAdapters, value.legal)
    }

    /**
     * The order of this list defines the indices matched in fromJson, so entries must not be
     * reordered without changing those branches.
     */
    val FIELD_NAMES = listOf(
        "__typename",
        "jwt",
        "jwtRefresh",
        "_user",
        "_legal"
    )
}
