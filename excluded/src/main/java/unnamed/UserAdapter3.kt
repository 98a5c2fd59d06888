/*
 * Apollo adapter for a response that holds one nullable user object under the single name "user",
 * read and written through UserInfoAdapter wrapped as a nullable object adapter.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

class UserAdapter3: Adapter<Any> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var user: UserInfo? = null
        while (true) {
            // Index 0 reads the user. Any other result returns the response at once, and a user
            // that was never read stays null.
            when (reader.selectName(responseNames)) {
                0 -> user = UserInfoAdapter.instance.obj().nullable().fromJson(reader, customScalarAdapters) as UserInfo?
                else -> return UserResponse(user)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val data = value as UserResponse

        writer.name("user")

        UserInfoAdapter.instance.obj().nullable().toJson(writer, customScalarAdapters, data.user)
    }

    companion object {

        @JvmField
        val instance = UserAdapter3()

        @JvmField
        val responseNames: List<String> = listOf("user")
    }
}
