/*
 * Buffers bytes in memory and forwards them to a wrapped sink. Each write method appends to
 * buffer, then emitCompleteSegments passes the sink whatever count completeSegmentByteCount
 * reports, so small writes may stay buffered until emit, flush or close hands over the full size.
 * The closed flag is the shared guard: most methods fail with IllegalStateException once it is
 * set, while close returns early on a second call. Chained methods return this so calls can be
 * strung together.
 */
package unnamed

import java.nio.ByteBuffer
import okio.Timeout

class BufferedOutput(@JvmField val sink: Sink) : BufferedSink {
    @JvmField val buffer = Buffer()
    @JvmField var closed: Boolean = false

    /**
     * Unlike the other write overloads, this returns the count reported by buffer.write rather
     * than this, after the emit step has run.
     */
    override fun write(source: ByteBuffer): Int {
        check(!closed, { "closed" })
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed, { "closed" })
        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed, { "closed" })
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed, { "closed" })
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    /**
     * Pulls from source in chunks of up to 8192 bytes until read returns -1, emitting after each
     * chunk. The total counts only bytes read, so an empty source returns 0 without emitting.
     */
    fun writeAll(source: Source): Long {
        var totalBytesRead = 0L
        while (true) {
            val readCount: Long = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed, { "closed" })
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun G0(beginIndex: Int, endIndex: Int, string: String): BufferedSink {
        check(!closed, { "closed" })
        buffer.m1(beginIndex, endIndex, string)
        return emitCompleteSegments()
    }

    override fun U(value: Int): BufferedSink {
        check(!closed, { "closed" })
        buffer.k1(value)
        return emitCompleteSegments()
    }

    /**
     * Skips the sink when completeSegmentByteCount reports 0, so those bytes stay buffered until
     * emit, flush or close.
     */
    override fun emitCompleteSegments(): BufferedSink {
        check(!closed, { "closed" })
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    /**
     * Hands the whole buffered size to the sink but does not flush it, unlike flush below.
     */
    override fun emit(): BufferedSink {
        check(!closed, { "closed" })
        val byteCount = buffer.size
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    /**
     * Buffered bytes go to the sink first so that sink.flush sees them.
     */
    override fun flush() {
        check(!closed, { "closed" })
        val byteCount = buffer.size
        if (byteCount > 0L) sink.write(buffer, byteCount)
        sink.flush()
    }

    override fun close() {
        if (closed) return
        // Write out any buffered bytes, then close the sink even if that failed;
        // the first exception thrown is rethrown once closed.
        var thrown: Throwable? = null
        try {
            val byteCount = buffer.size
            if (byteCount > 0) {
                sink.write(buffer, byteCount)
            }
        } catch (e: Throwable) {
            thrown = e
        }
        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        // Set before rethrowing so a later close returns early instead of writing again.
        closed = true
        if (thrown != null) throw thrown
    }


    override fun Y(value: Int): BufferedSink {
        check(!closed, { "closed" })
        buffer.T0(value)
        return emitCompleteSegments()
    }

    override fun write(byteString: ByteString): BufferedSink {
        check(!closed, { "closed" })
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun b0(b: Int): BufferedSink {
        check(!closed, { "closed" })
        buffer.A0(b)
        return emitCompleteSegments()
    }

    override fun e1(v: Long): BufferedSink {
        check(!closed, { "closed" })
        buffer.D0(v)
        return emitCompleteSegments()
    }

    override fun F0(value: Long): BufferedSink {
        check(!closed, { "closed" })
        buffer.J0(value)
        return emitCompleteSegments()
    }

    /**
     * Delegates to the wrapped sink, so this wrapper has no timeout of its own.
     */
    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String {
        return "buffer($sink)"
    }

    override fun J() = buffer

    override fun isOpen() = !closed
}
