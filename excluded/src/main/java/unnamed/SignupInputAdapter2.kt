package unnamed

import com.apollographql.apollo3.api.json.JsonReader

public object SignupInputAdapter2 : JsonAdapter<SignupInput> {
  /**
   * Order matters: read maps the index from selectName to a field, 0 being webId through 3 being
   * hasPMSAccount.
   */
  @JvmField
  public val FIELD_NAMES = listOf(
    arrayOf(
      "webId",
      "hashEmailSHA256",
      "isSignup",
      "hasPMSAccount"
    )
  )

  /**
   * All four names are always written, with null values handed to the nullable adapters rather
   * than skipped.
   */
  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SignupInput,
  ) {
    writer.name("webId")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.webId)
    writer.name("hashEmailSHA256")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.hashEmailSHA256)
    writer.name("isSignup")
    Adapters.NullableAnyAdapter.write(writer, customScalarAdapters, value.isSignup)
    writer.name("hasPMSAccount")
    Adapters.NullableAnyAdapter.write(writer, customScalarAdapters, value.hasPMSAccount)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupInput {
    var webId: String? = null
    var hashEmailSHA256: String? = null
    var isSignup: Boolean? = null
    var hasPMSAccount: Boolean? = null
    // Fields absent from the input stay null; the loop ends on the first index outside 0..3.
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> webId = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
        1 -> hashEmailSHA256 = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
        2 -> isSignup = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters) as Boolean?
        3 -> hasPMSAccount = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters) as Boolean?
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
