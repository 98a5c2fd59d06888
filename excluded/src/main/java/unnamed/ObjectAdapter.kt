package unnamed

import com.apollographql.apollo3.api.Adapter as GraphqlAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ObjectAdapter : GraphqlAdapter<DataResponse> {

    @JvmField
    val responseKeys: List<String> = listOf("response")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataResponse {
        var content: MessageResponse? = null
        // A repeated "response" key overwrites the earlier value; if the key never appears,
        // content stays null.
        while (reader.selectName(responseKeys) == 0) {
            content = JsonAdapters.nullable(JsonAdapters.obj(MessageAdapter3)).read(reader, customScalarAdapters) as MessageResponse?
        }
        return DataResponse(content)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataResponse) {
        // The field is always written, including when the response is null.
        writer.writeName("response")
        JsonAdapters.nullable(JsonAdapters.obj(MessageAdapter3)).write(writer, customScalarAdapters, value.response)
    }
}
