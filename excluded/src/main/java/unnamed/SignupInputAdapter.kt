package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object SignupInputAdapter : JsonAdapter<SignupInput> {

    /**
     * Order matters: selectName returns an index into this list, and the branches below depend on
     * these positions.
     */
    val FIELD_NAMES = listOf("id", "hashEmailSHA256", "isSignup", "hasPMSAccount")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupInput {
        var id: String? = null
        var hashEmailSHA256: String? = null
        var isSignup: Boolean? = null
        var hasPMSAccount: Boolean? = null

        while (true) {
            // Any result other than 0 to 3 ends the read. Fields that never appeared stay null.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                1 -> hashEmailSHA256 = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                2 -> isSignup = Adapters.NullableBooleanAdapter.read(reader, customScalarAdapters)
                3 -> hasPMSAccount = Adapters.NullableBooleanAdapter.read(reader, customScalarAdapters)
                else -> return SignupInput(isSignup, hasPMSAccount, id, hashEmailSHA256)
            }
        }
    }

    /**
     * All four names are always written, including null values.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupInput) {
        writer.writeName("id")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.id)

        writer.writeName("hashEmailSHA256")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.hashEmailSHA256)

        writer.writeName("isSignup")
        Adapters.NullableBooleanAdapter.write(writer, customScalarAdapters, value.isSignup)

        writer.writeName("hasPMSAccount")
        Adapters.NullableBooleanAdapter.write(writer, customScalarAdapters, value.hasPMSAccount)
    }
}
