/*
 * Apollo adapter that converts UserInfo to and from JSON using four nullable fields: two strings
 * and two booleans. toJson writes the pairs in a fixed order, and fromJson accepts them in any
 * order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object PmsAccountInputAdapter : Adapter<UserInfo> {
    /**
     * selectName returns the index in this list, which is what fromJson's branches match on.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("id", "hashEmailSHA256", "isSignup", "hasPMSAccount")

    /**
     * Writes only the name/value pairs; opening and closing the JSON object is left to the caller.
     * Null values are written through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfo) {
        writer.name("id")
        val nullableString = NullableStringAdapter
        nullableString.toJson(writer, customScalarAdapters, value.id)
        writer.name("hashEmailSHA256")
        nullableString.toJson(writer, customScalarAdapters, value.hashEmailSHA256)
        writer.name("isSignup")
        val nullableBoolean = NullableBooleanAdapter
        nullableBoolean.toJson(writer, customScalarAdapters, value.isSignup)
        writer.name("hasPMSAccount")
        nullableBoolean.toJson(writer, customScalarAdapters, value.hasPMSAccount)
    }

    /**
     * Fields may arrive in any order. A repeated name keeps its last value and a missing one stays
     * null. The object is built once selectName returns anything outside 0–3. The constructor
     * takes the two booleans before the two strings, the reverse of the JSON order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfo {
        var id: String? = null
        var hashEmailSHA256: String? = null
        var isSignup: Boolean? = null
        var hasPMSAccount: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hashEmailSHA256 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isSignup = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> hasPMSAccount = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return UserInfo(isSignup, hasPMSAccount, id, hashEmailSHA256)
            }
        }
    }
}
