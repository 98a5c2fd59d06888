/*
 * Exposes a cached entry as a response body. Bytes come from the snapshot's source at index 1,
 * buffered through a forwarding source that also holds this object. Length and media type are
 * parsed from the stored header strings on each call.
 */
package unnamed

import okhttp3.MediaType

class CachedResponseBody : HttpResponseBody {
    @JvmField val snapshot: CacheSnapshot
    @JvmField val contentTypeString: String?
    @JvmField val contentLengthString: String?
    @JvmField val bodySource: BufferedInputImpl

    constructor(
        snapshot: CacheSnapshot,
        contentTypeString: String?,
        contentLengthString: String?
    ) {
        this.snapshot = snapshot
        this.contentTypeString = contentTypeString
        this.contentLengthString = contentLengthString

        val source = snapshot.getSource(1)
        this.bodySource = BufferUtils.buffer(SnapshotForwardingSource(source, this))
    }

    override fun getBodySource(): BufferedInput = bodySource

    /**
     * A missing or non-numeric length, such as "12a", yields -1.
     */
    override fun getContentLength(): Long {
        val e = this.contentLengthString

        if (e != null) {
            try {
                return e.toLong()
            } catch (e: NumberFormatException) {
            }
        }

        return -1L
    }

    override fun getContentType(): MediaType? {
        val d = this.contentTypeString

        // With no stored type the body reports no media type.
        if (d != null) {
            return MediaTypeParser.parse(d)
        }

        return null
    }
}
