package unnamed

import unnamed.BufferedSink
import okio.ByteString

internal class JsonRequestBody(private val content: ByteString) : BodyContent {
    override fun writeTo(bufferedSink: BufferedSink) {
        bufferedSink.write(content)
    }

    /**
     * The content type carries no charset parameter.
     */
    override fun contentType(): String = "application/json"

    /**
     * The length is taken once at construction, and a ByteString holds a fixed size, so the value
     * never changes.
     */
    private val contentLength: Long = content.size.toLong()

    override fun contentLength(): Long = contentLength
}
