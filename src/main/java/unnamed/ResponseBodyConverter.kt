/*
 * Converts a Retrofit response body into T using one of two parsers, chosen by which public
 * constructor was used. Mode 0 reads the whole body as a string and decodes it with the
 * StringFormat held by SerializerHolder. Mode 1 streams the body through a Gson TypeAdapter and
 * rejects any content left after one value. loader and serializer are stored untyped and cast back
 * according to mode.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.stream.JsonToken
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.StringFormat

class ResponseBodyConverter<T : Any> private constructor(
    @JvmField val mode: Int,
    @JvmField val loader: Any,
    @JvmField val serializer: Any,
) : Converter<ResponseBody, T> {
    /**
     * Mode 0: loader is the kotlinx DeserializationStrategy and serializer is the
     * SerializerHolder.
     */
    constructor(loader: DeserializationStrategy<T>, serializer: SerializerHolder) : this(
        0, loader, serializer,
    )

    /**
     * Mode 1: loader is the Gson instance and serializer is the TypeAdapter.
     */
    constructor(gson: Gson, adapter: TypeAdapter<T>) : this(1, gson, adapter)

    override fun convert(value: ResponseBody): T? = when (mode) {
        0 -> {
            val holder = serializer as SerializerHolder
            val loadStrategy = loader as DeserializationStrategy<T?>
            // string() reads the entire body into memory before decoding.
            val raw = value.string()
            (holder.json as StringFormat).decodeFromString(loadStrategy, raw)
        }
        else -> {
            val gson = loader as Gson
            val adapter = serializer as TypeAdapter<T?>
            val jsonReader = gson.newJsonReader(value.charStream())
            val token: T?
            try {
                val parsedDto = adapter.read(jsonReader)
                // After one value is read, anything other than the end of the document means
                // trailing content. For example, "{}{}" fails here instead of returning the first
                // object.
                when (jsonReader.peek()) {
                    JsonToken.END_DOCUMENT -> token = parsedDto
                    else -> {
                        val exception = JsonIOException("JSON document was not fully consumed.")
                        throw exception
                    }
                }
            } finally {
                // The body is closed whether parsing succeeds or throws.
                value.close()
            }
            token
        }
    }
}
