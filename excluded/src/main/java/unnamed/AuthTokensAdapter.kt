/*
 * Converts AuthTokens to and from JSON through Apollo's Adapter interface. toJson writes the five
 * fields in a fixed order, each through its own adapter from Adapters. fromJson loops on
 * selectName against RESPONSE_NAMES, keeps each value in a local picked by index, and builds
 * AuthTokens once the loop ends. The adapter chains for _user and _legal are built the same way on
 * both sides.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object AuthTokensAdapter : Adapter<AuthTokens> {
    /**
     * The order must match the read indices 0 to 4.
     */
    val RESPONSE_NAMES = listOf(
        "__typename",
        "jwt",
        "jwtRefresh",
        "_user",
        "_legal",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthTokens) {
        writer.name("__typename")
        Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("jwt")
        // One adapter instance is reused for both token fields, so jwt and jwtRefresh are encoded
        // alike.
        val i = Adapters.i
        i.toJson(writer, customScalarAdapters, value.jwt)
        writer.name("jwtRefresh")
        i.toJson(writer, customScalarAdapters, value.jwtRefresh)
        writer.name("_user")
        // This chain is repeated for index 3 in fromJson; changing one side without the other
        // makes writing and reading disagree.
        Adapters.b(Adapters.c(AuthUserAdapter))
            .toJson(writer, customScalarAdapters, value._user)
        writer.name("_legal")
        Adapters.b(Adapters.c(AuthLegalAdapter))
            .toJson(writer, customScalarAdapters, value._legal)
    }

    /**
     * Fields may come in any order; an unmatched name ends the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthTokens {
        // Each local starts null, so a field absent from the input stays null in the result, and a
        // repeated name overwrites the earlier value.
        var __typename: String? = null
        var jwt: String? = null
        var jwtRefresh: String? = null
        var _user: AuthUser? = null
        var _legal: AuthLegal? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // __typename must not be null: an object without it throws when built.
                0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters) as String
                1 -> jwt = Adapters.i.fromJson(reader, customScalarAdapters) as String?
                2 -> jwtRefresh = Adapters.i.fromJson(reader, customScalarAdapters) as String?
                3 -> _user = Adapters.b(Adapters.c(AuthUserAdapter))
                    .fromJson(reader, customScalarAdapters) as AuthUser?
                4 -> _legal = Adapters.b(Adapters.c(AuthLegalAdapter))
                    .fromJson(reader, customScalarAdapters) as AuthLegal?
                else -> return AuthTokens(
                    __typename = __typename!!,
                    jwt = jwt,
                    jwtRefresh = jwtRefresh,
                    _user = _user,
                    _legal = _legal,
                )
            }
        }
    }
}
