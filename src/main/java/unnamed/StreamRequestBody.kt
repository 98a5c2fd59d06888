@file:OptIn(com.apollographql.apollo3.annotations.ApolloInternal::class)

package unnamed

import okio.BufferedSink
import okhttp3.RequestBody
import com.apollographql.apollo3.api.http.UploadsHttpBody
import com.apollographql.apollo3.api.http.HttpBody
import okhttp3.MediaType.Companion.toMediaType

internal class StreamRequestBody(
    @JvmField val content: HttpBody,
) : RequestBody() {
    /**
     * Length, type and bytes all come straight from content.
     */
    override fun contentLength(): Long = content.contentLength

    override fun contentType(): MediaType2? = content.contentType.toMediaType()

    /**
     * Only a UploadsHttpBody counts as one-shot; every other content may be written more than once.
     */
    override fun isOneShot(): Boolean = content is UploadsHttpBody

    override fun writeTo(sink: BufferedSink) {
        content.writeTo(sink)
    }
}
