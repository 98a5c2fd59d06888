/*
 * Apollo adapter for SignupInput (UserInfo), a JSON object with four nullable fields: two strings
 * and two booleans. fromJson reads each field by its index in FIELD_NAMES, stops on any other
 * result and leaves absent fields null. toJson always writes all four names, nulls included.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import unnamed.UserInfo as SignupInput

object SignupInputAdapter : Adapter<SignupInput> {

    /**
     * The list order sets the index that selectName returns, so it must match the when branches in
     * fromJson.
     */
    val FIELD_NAMES = listOf("id", "hashEmailSHA256", "isSignup", "hasPMSAccount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupInput {
        var id: String? = null
        var hashEmailSHA256: String? = null
        var isSignup: Boolean? = null
        var hasPMSAccount: Boolean? = null

        while (true) {
            // The constructor takes isSignup and hasPMSAccount before id and hashEmailSHA256,
            // which is not the order of this list.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hashEmailSHA256 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isSignup = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> hasPMSAccount = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return SignupInput(isSignup, hasPMSAccount, id, hashEmailSHA256)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupInput) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("hashEmailSHA256")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hashEmailSHA256)

        writer.name("isSignup")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSignup)

        writer.name("hasPMSAccount")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasPMSAccount)
    }
}
