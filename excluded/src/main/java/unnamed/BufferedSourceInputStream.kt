/*
 * Adapts a byte source to java.io.InputStream, and every operation branches on kind. Kind 0 casts
 * the source to SegmentBuffer and reads it directly. Any other kind casts it to
 * BufferedSourceImpl, rejects calls once that source is closed, and refills its buffer from the
 * upstream source in chunks of up to 8192 bytes when the buffer is empty. kind and the source's
 * concrete type must match, or the first call fails with ClassCastException.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import kotlin.math.min

/**
 * Input stream over a source; [kind] 0 reads a plain buffer, any other kind reads a buffered
 * source that is refilled on demand.
 */
class BufferedSourceInputStream(
    @JvmField val source: BufferedByteSource,
    @JvmField val kind: Int
) : InputStream() {

    override fun available(): Int {
        return when (kind) {
            // The buffer size is a Long, so it is clamped to Int.MAX_VALUE before narrowing; a
            // 3,000,000,000-byte buffer reports 2147483647 rather than a negative count.
            0 -> min((source as SegmentBuffer).size, Int.MAX_VALUE.toLong()).toInt()
            else -> {
                val bufferedSource = source as BufferedSourceImpl
                if (bufferedSource.closed) throw IOException("closed")
                // Only bytes already buffered are counted; no refill is attempted, so 0 can be
                // returned while upstream still has data.
                min(bufferedSource.buffer.size, Int.MAX_VALUE.toLong()).toInt()
            }
        }
    }

    override fun close() {
        when (kind) {
            // Closing a plain buffer does nothing, so it stays readable afterwards.
            0 -> {
            }
            else -> (source as BufferedSourceImpl).close()
        }
    }

    override fun read(sink: ByteArray, offset: Int, byteCount: Int): Int {
        return when (kind) {
            0 -> (source as SegmentBuffer).read(sink, offset, byteCount)
            else -> {
                val bufferedSource = source as BufferedSourceImpl
                if (bufferedSource.closed) throw IOException("closed")
                // The range is validated before any refill, so a bad offset or count fails without
                // consuming upstream bytes.
                Checks.checkOffsetAndCount(sink.size.toLong(), offset.toLong(), byteCount.toLong())
                val buffer = bufferedSource.buffer
                // A refill happens only when the buffer is empty, and -1 from upstream is passed
                // on as end of stream. A nonempty buffer is drained first, so one call can return
                // fewer bytes than requested.
                if (buffer.size == 0L && bufferedSource.source.read(buffer, 8192L) == -1L) {
                    -1
                } else {
                    buffer.read(sink, offset, byteCount)
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "${source as SegmentBuffer}.inputStream()"
            else -> "${source as BufferedSourceImpl}.inputStream()"
        }
    }

    override fun read(): Int {
        return when (kind) {
            0 -> {
                val buffer = source as SegmentBuffer
                // Masking with 0xff turns a signed byte such as -1 into 255, keeping results in
                // 0..255 and leaving -1 free to mean end of stream.
                if (buffer.size > 0L) buffer.readByte().toInt() and 0xff else -1
            }
            else -> {
                val bufferedSource = source as BufferedSourceImpl
                if (bufferedSource.closed) throw IOException("closed")
                val buffer = bufferedSource.buffer
                if (buffer.size != 0L || bufferedSource.source.read(buffer, 8192L) != -1L) {
                    buffer.readByte().toInt() and 0xff
                } else {
                    -1
                }
            }
        }
    }
}
