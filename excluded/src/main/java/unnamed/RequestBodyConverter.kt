package unnamed

import kotlinx.serialization.KSerializer
class RequestBodyConverter<T>(
    private val contentType: MediaType2,
    private val saver: KSerializer<T>,
    private val serializer: SerializerHolder
) : BodyConverter<T, ByteArrayRequestBody> {

    override fun convert(value: T): ByteArrayRequestBody {
        // Encodes value to a JSON string with saver, then wraps it with contentType.
        return HttpUtils.createRequestBody(contentType, serializer.json.encodeToString(saver, value))
    }
}
