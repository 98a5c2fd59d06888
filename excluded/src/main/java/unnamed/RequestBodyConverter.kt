/*
 * A Retrofit converter that encodes a value to a JSON string with the given KSerializer and the
 * holder's Json, then wraps that string as a request body of the configured content type.
 */
package unnamed

import kotlinx.serialization.KSerializer
import retrofit2.Converter
import okhttp3.RequestBody
class RequestBodyConverter<T>(
    private val contentType: MediaType2,
    private val saver: KSerializer<T>,
    private val serializer: SerializerHolder
) : Converter<T, RequestBody> {

    override fun convert(value: T): ByteArrayRequestBody {
        return HttpUtils.createRequestBody(contentType, serializer.json.encodeToString(saver, value))
    }
}
