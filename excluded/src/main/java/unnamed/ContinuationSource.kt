/*
 * A Source over an HTTP/2 header block whose payload is split across CONTINUATION frames. Each
 * read returns bytes of the current frame. When bytesLeft reaches 0, it skips that frame's padding
 * and then either stops, if flag 4 (END_HEADERS) was set, or reads the next 9-byte frame header,
 * which must have type 9 and the same stream. The fields carry state between reads and must hold
 * the first frame's values before the first read, because streamId is compared against each
 * following header.
 */
package unnamed

import okio.Source
import java.io.IOException
import java.util.logging.Level
import kotlin.math.min
import okio.Timeout

/**
 * Reads a header block whose bytes continue across CONTINUATION frames of the same stream.
 */
class ContinuationSource(
    @JvmField val source: BufferedByteSource
) : Source {
    @JvmField
    var length = 0

    @JvmField
    var flags = 0

    @JvmField
    var streamId = 0

    @JvmField
    var bytesLeft = 0

    @JvmField
    var paddingLeft = 0

    override fun timeout(): Timeout = source.timeout()

    override fun close() {

    }

    override fun read(sink: SegmentBuffer, byteCount: Long): Long {
        while (bytesLeft == 0) {
            source.skip(paddingLeft.toLong())
            paddingLeft = 0
            if ((flags and 4) != 0) return -1L
            val previousStreamId = streamId

            length = IoUtil.readMedium(source)
            bytesLeft = length
            val type = source.readByte().toInt() and 0xff
            flags = source.readByte().toInt() and 0xff
            val logger = FrameReader.logger
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(FrameLog.describe(streamId, length, type, flags, true))
            }
            // The top bit of the stream id is reserved, so masking with 0x7fffffff keeps the
            // 31-bit id.
            streamId = source.readInt() and 0x7fffffff
            if (type != 9) throw IOException("$type != TYPE_CONTINUATION")
            if (streamId != previousStreamId) throw IOException("TYPE_CONTINUATION streamId changed")
        }

        // A read never crosses into the next frame: with byteCount 8192 and bytesLeft 100, at most
        // 100 bytes are read.
        val read = source.read(sink, min(byteCount, bytesLeft.toLong()))
        if (read == -1L) return -1L
        bytesLeft -= read.toInt()
        return read
    }

}
