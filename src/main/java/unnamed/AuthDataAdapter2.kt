/*
 * Converts an AuthResponse to and from JSON through four keys, each allowed to be null. The two
 * tokens are strings, while _user and _legal are delegated to the imported account and legal
 * adapters. toJson writes the keys in FIELD_NAMES order. fromJson loops on selectName, which
 * yields an index into FIELD_NAMES, and leaves the loop on any other result.
 */
package unnamed
import unnamed.UserInfo as UserRecord
import unnamed.PmsAccountInputAdapter as UserRecordAdapter
import unnamed.CddAdapter as LegalDataAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

public object AuthDataAdapter2 : Adapter<AuthResponse> {
  /**
   * Index positions here are the branch numbers in fromJson (0 jwt, 1 jwtRefresh, 2 _user, 3
   * _legal), so reordering this list needs both places changed.
   */
  public val FIELD_NAMES: List<String> = listOf("jwt", "jwtRefresh", "_user", "_legal")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthResponse,
  ) {
    writer.name("jwt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.jwt)

    writer.name("jwtRefresh")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.jwtRefresh)

    writer.name("_user")
    // obj() wraps the adapter to write a whole JSON object and nullable() lets a null user be
    // written as JSON null instead of failing.
    UserRecordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)

    writer.name("_legal")
    LegalDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.legal)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthResponse {
    // Every field starts null, so a key absent from the input simply stays null in the result
    // rather than raising an error.
    var jwt: String? = null
    var jwtRefresh: String? = null
    var user: UserRecord? = null
    var legal: LegalData? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> jwt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> jwtRefresh = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> user = UserRecordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> legal = LegalDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AuthResponse(
      jwt = jwt,
      jwtRefresh = jwtRefresh,
      user = user,
      legal = legal
    )
  }
}
