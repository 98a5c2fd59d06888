/*
 * Converts SignupInput to and from JSON for Apollo. toJson writes the four fields by name in a
 * fixed order, passing the strings through the nullable string adapter and the flags through the
 * nullable any adapter. fromJson matches each field name against FIELD_NAMES, whose order sets the
 * index each branch handles. It builds the input once the reader gives no further known name.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

public object SignupInputAdapter2 : Adapter<SignupInput> {
  /**
   * This order must match the indices 0 to 3 in fromJson. Reordering the list changes which field
   * a value lands in.
   */
  @JvmField
  public val FIELD_NAMES = listOf(
    *arrayOf(
      "webId",
      "hashEmailSHA256",
      "isSignup",
      "hasPMSAccount"
    )
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SignupInput,
  ) {
    writer.name("webId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.webId)
    writer.name("hashEmailSHA256")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hashEmailSHA256)
    writer.name("isSignup")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.isSignup)
    writer.name("hasPMSAccount")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.hasPMSAccount)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupInput {
    var webId: String? = null
    var hashEmailSHA256: String? = null
    var isSignup: Boolean? = null
    var hasPMSAccount: Boolean? = null
    // selectName returns the position of the next name in FIELD_NAMES. Any result outside 0 to 3
    // ends the loop, and fields never seen stay null.
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> webId = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> hashEmailSHA256 = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> isSignup = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Boolean?
        3 -> hasPMSAccount = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Boolean?
        else -> break@loop
      }
    }
    return SignupInput(
      isSignup = isSignup,
      hasPMSAccount = hasPMSAccount,
      webId = webId,
      hashEmailSHA256 = hashEmailSHA256
    )
  }
}
