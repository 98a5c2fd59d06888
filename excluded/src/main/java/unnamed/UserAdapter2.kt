/*
 * Converts a user JSON object to and from UserResponse with Apollo adapters. fromJson takes keys
 * in any order, looks each one up in a fixed name list and passes it to the adapter for that
 * field. toJson writes the same ten fields back in a fixed order. Nested objects go to
 * UserDetailsAdapter and LegalDetailsAdapter, wrapped as nullable. The object holds no mutable
 * state beyond the constant name list.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

internal object UserAdapter2 : Adapter {
  /**
   * A name's position is the index that selectName returns. For example, "_user" sits at index 7
   * and so reaches the branch that sets user. The JSON keys "_user", "_legal" and "_roles" map to
   * the properties user, legal and roles.
   */
  private val FIELD_NAMES: List<String> = listOf("avatar",
      "createdAt",
      "firstname",
      "id",
      "lastname",
      "nickname",
      "verified",
      "_user",
      "_legal",
      "_roles")

  /**
   * Unknown or missing fields leave their values null; selectName ends the loop once no listed
   * name remains.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserResponse {
    // Each value starts as null so that a key absent from the JSON stays null in the result. If a
    // key repeats, the later assignment overwrites the earlier one.
    var avatar: String? = null
    var createdAt: Long? = null
    var firstname: String? = null
    var id: String? = null
    var lastname: String? = null
    var nickname: String? = null
    var verified: Boolean? = null
    var user: UserDetails? = null
    var legal: LegalDetails? = null
    var roles: List<String?>? = null
    // FIELD_NAMES order must match the when branch indices below, or values land in the wrong
    // fields.
    while(true) {
      // An index outside 0..9 falls to the else branch and ends the loop.
      when(reader.selectName(FIELD_NAMES)) {
        // The nullable adapters accept a JSON null for their field. Only id, at index 3, uses the
        // non-null StringAdapter.
        0 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?

        1 -> createdAt = LongAdapter.nullable().fromJson(reader, customScalarAdapters) as Long?

        2 -> firstname = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?

        3 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String?

        4 -> lastname = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?

        5 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?

        6 -> verified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?

        7 -> user = UserDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as UserDetails?

        8 -> legal = LegalDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as LegalDetails?

        9 -> roles = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters) as List<String?>?

        else -> break
      }
    }
    // id is the only required field; a response without it throws NullPointerException here.
    return UserResponse(
        avatar = avatar,
        createdAt = createdAt,
        firstname = firstname,
        id = id!!,
        lastname = lastname,
        nickname = nickname,
        verified = verified,
        user = user,
        legal = legal,
        roles = roles,
        )
  }

  /**
   * Mirrors fromJson, so a value written here and read back keeps all ten fields.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // Fails with ClassCastException for any value that is not a UserResponse.
    value as UserResponse
    // Writes every field, nulls included, under the same names read above, including the
    // underscore-prefixed ones.
    writer.name("avatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    writer.name("createdAt")
    LongAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("firstname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)
    writer.name("id")
    // id goes through the non-null StringAdapter, in line with the !! in fromJson.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("lastname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)
    writer.name("nickname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("verified")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.verified)
    writer.name("_user")
    // Wrapping with nullable() lets a null user be written as JSON null rather than being passed
    // to UserDetailsAdapter.
    UserDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.user)
    writer.name("_legal")
    LegalDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.legal)
    writer.name("_roles")
    // roles may be null as a whole, and its entries may also be null, since each one goes through
    // NullableStringAdapter.
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.roles)
  }
}
