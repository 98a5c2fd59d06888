package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

internal object UserAdapter2 : JsonAdapter {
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
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserResponse {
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
      when(reader.selectName(FIELD_NAMES)) {
        0 -> avatar = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?

        1 -> createdAt = Adapters.nullable(Adapters.LongAdapter).read(reader, customScalarAdapters) as Long?

        2 -> firstname = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?

        3 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?

        4 -> lastname = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?

        5 -> nickname = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?

        6 -> verified = Adapters.NullableBooleanAdapter.read(reader, customScalarAdapters) as Boolean?

        7 -> user = Adapters.nullable(Adapters.obj(UserDetailsAdapter)).read(reader, customScalarAdapters) as UserDetails?

        8 -> legal = Adapters.nullable(Adapters.obj(LegalDetailsAdapter)).read(reader, customScalarAdapters) as LegalDetails?

        9 -> roles = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).read(reader, customScalarAdapters) as List<String?>?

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

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // Fails with ClassCastException for any value that is not a UserResponse.
    value as UserResponse
    // Writes every field, nulls included, under the same names read above, including the
    // underscore-prefixed ones.
    writer.writeName("avatar")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.avatar)
    writer.writeName("createdAt")
    Adapters.nullable(Adapters.LongAdapter).write(writer, customScalarAdapters, value.createdAt)
    writer.writeName("firstname")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.firstname)
    writer.writeName("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.writeName("lastname")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.lastname)
    writer.writeName("nickname")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.nickname)
    writer.writeName("verified")
    Adapters.NullableBooleanAdapter.write(writer, customScalarAdapters, value.verified)
    writer.writeName("_user")
    Adapters.nullable(Adapters.obj(UserDetailsAdapter)).write(writer, customScalarAdapters,
        value.user)
    writer.writeName("_legal")
    Adapters.nullable(Adapters.obj(LegalDetailsAdapter)).write(writer, customScalarAdapters,
        value.legal)
    writer.writeName("_roles")
    Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).write(writer, customScalarAdapters,
        value.roles)
  }
}
