package unnamed
import retrofit2.Converter
import okio.Buffer
import okhttp3.RequestBody

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType

/**
 * An [Converter] which uses GSON to serialize instances of class `T` to JSON, and write
 * the result to the request body.
 */
class GsonRequestBodyConverter<T> internal constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        // UTF-8 here matches the charset declared in MEDIA_TYPE.
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer into the buffer; reading before this could yield truncated
        // JSON.
        jsonWriter.close()

        // Reading consumes the buffer, so the bytes can be taken only once.
        val content = buffer.readByteString()
        return RequestBody.create(MEDIA_TYPE, content)
    }

    companion object {
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8 = Charset.forName("UTF-8")
    }
}
