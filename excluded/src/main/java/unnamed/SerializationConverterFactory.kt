/*
 * A Retrofit converter factory that, for every request and response type, looks up a kotlinx
 * serializer for the reflected type in the holder's Json serializers module. It wraps that
 * serializer in a body converter, and request bodies also carry the configured content type.
 */
package unnamed

import kotlinx.serialization.serializer
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

internal class SerializationConverterFactory(
    private val contentType: MediaType2,
    private val serializer: SerializerHolder,
) : Converter.Factory() {

    /**
     * This never returns null, so a type without a serializer throws from the lookup instead of
     * falling through to another factory.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? = RequestBodyConverter(
        contentType,
        serializer.json.serializersModule.serializer(type),
        serializer,
    )

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? = ResponseBodyConverter(
        serializer.json.serializersModule.serializer(type),
        serializer,
    )
}
