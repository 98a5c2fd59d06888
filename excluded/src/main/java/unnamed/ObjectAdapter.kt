package unnamed

object ObjectAdapter : GraphqlAdapter<DataResponse> {

    @JvmField
    val responseKeys: List<String> = ListUtils.wrapSingleton("response")

    override fun read(reader: GraphqlJsonReader, customScalarAdapters: ScalarAdapters): DataResponse {
        var content: ResponseContent? = null
        // A repeated "response" key overwrites the earlier value; if the key never appears,
        // content stays null.
        while (reader.selectName(responseKeys) == 0) {
            content = JsonAdapters.nullable(JsonAdapters.obj(ResponseContentAdapter)).read(reader, customScalarAdapters) as ResponseContent?
        }
        return DataResponse(content)
    }

    override fun write(writer: GraphqlJsonWriter, customScalarAdapters: ScalarAdapters, value: DataResponse) {
        // The field is always written, including when the response is null.
        writer.writeName("response")
        JsonAdapters.nullable(JsonAdapters.obj(ResponseContentAdapter)).write(writer, customScalarAdapters, value.response)
    }
}
