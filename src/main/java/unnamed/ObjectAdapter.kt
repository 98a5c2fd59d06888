/*
 * Reads and writes a response wrapper that holds one nullable message object under the response
 * key.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectAdapter : Adapter<DataResponse> {

    @JvmField
    val responseKeys: List<String> = listOf("response")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataResponse {
        var content: MessageResponse? = null
        // Loops while the reader matches response. A repeated key overwrites the earlier value, a
        // missing key leaves null, and any other result ends reading.
        while (reader.selectName(responseKeys) == 0) {
            content = MessageAdapter3.obj().nullable().fromJson(reader, customScalarAdapters) as MessageResponse?
        }
        return DataResponse(content)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataResponse) {
        // The key is always written, and null content goes out through the nullable adapter.
        writer.name("response")
        MessageAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.response)
    }
}
