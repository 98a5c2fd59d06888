/*
 * Wraps a slice of a byte array, byteCount bytes from offset, as an OkHttp request body.
 */
package unnamed

import okhttp3.RequestBody
import okio.BufferedSink
import okhttp3.MediaType

class ByteArrayRequestBody(
    val mediaType: MediaType,
    val content: ByteArray,
    val byteCount: Int,
    val offset: Int
) : RequestBody() {

    /**
     * Matches the bytes writeTo writes, not the whole array.
     */
    override fun contentLength(): Long = byteCount.toLong()
    override fun contentType(): MediaType = mediaType
    override fun writeTo(sink: BufferedSink) {
        sink.write(content, offset, byteCount)
    }

}
