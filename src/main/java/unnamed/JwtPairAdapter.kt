/*
 * Converts an AuthResponse4 to and from a JSON object with two nullable string fields, jwt and
 * jwtRefresh.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object JwtPairAdapter : Adapter<AuthResponse4> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthResponse4 {
    var jwt: String? = null
    var jwtRefresh: String? = null

    while (true) {
      // selectName gives the field's index in RESPONSE_NAMES, and the loop ends on any other
      // result. A field absent from the input stays null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> jwt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> jwtRefresh = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AuthResponse4(
      jwt = jwt,
      jwtRefresh = jwtRefresh
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthResponse4) {
    // Both names are written even when a value is null, so a null token goes out as an explicit
    // JSON null.
    writer.name("jwt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.jwt)
    writer.name("jwtRefresh")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.jwtRefresh)
  }

  /**
   * The order of this list fixes the branch numbers above, so reordering it would put each token
   * into the other field.
   */
  val RESPONSE_NAMES = listOf("jwt", "jwtRefresh")
}
