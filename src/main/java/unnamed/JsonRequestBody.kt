/*
 * An HTTP body that writes a fixed JSON byte string, with its length taken from the byte count.
 */
package unnamed

import okio.BufferedSink
import okio.ByteString
import com.apollographql.apollo3.api.http.HttpBody

internal class JsonRequestBody(private val content: ByteString) : HttpBody {
    override fun writeTo(bufferedSink: BufferedSink) {
        bufferedSink.write(content)
    }

    override val contentType: String = "application/json"

    override val contentLength: Long = content.size.toLong()

}
