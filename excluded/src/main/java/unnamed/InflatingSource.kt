/*
 * A Source that decompresses bytes from an underlying read-ahead source with a java.util.zip
 * Inflater. read keeps calling readInflated until it produces output, the inflater finishes or
 * needs a dictionary, or the source runs dry early. readInflated hands the source's head segment
 * straight to the inflater, then skips only the bytes the inflater consumed, so unconsumed input
 * stays buffered for the next call. close ends the inflater before closing the source.
 */
package unnamed

import okio.Source
import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflatingSource : Source {
    var closed = false
    val inflater: Inflater
    val source: BufferedByteSource

    // Bytes handed to the inflater that have not yet been skipped in the source.
    var pending: Int = 0

    constructor(source: Source, inflater: Inflater) : this(buffered(source), inflater)

    constructor(source: ReadAheadSource, inflater: Inflater) {
        this.source = source
        this.inflater = inflater
    }

    override fun timeout(): TimeoutPolicy = source.timeout()

    /**
     * Inflates at most one segment's worth into the sink's tail and returns the count, which can
     * be 0 when the inflater needs more input or has finished.
     */
    fun readInflated(sink: SegmentBuffer, byteCount: Long): Long {
        if (byteCount < 0) {
            throw IllegalArgumentException("byteCount < 0: $byteCount".toString())
        }
        check(!closed) { "closed".toString() }
        if (byteCount == 0L) {
            return 0L
        }
        try {
            val tail = sink.writableSegment(1)
            // Output is capped at the tail segment's free space, e.g. tail.limit 8000 with
            // byteCount 1000 gives min(1000, 192) = 192.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            // Input is only refilled once the inflater has used up its previous input, so the same
            // head bytes are never fed twice.
            if (inflater.needsInput() && !source.exhausted()) {
                val head = source.buffer.head!!
                this.pending = head.limit - head.pos
                inflater.setInput(head.data, head.pos, pending)
            }
            val bytesInflated = inflater.inflate(tail.data, tail.limit, maxToCopy)

            // e.g. pending 500 with inflater.remaining 200 means 300 bytes were consumed: those
            // are skipped and pending drops to 200.
            if (pending != 0) {
                val bytesConsumed = pending - inflater.remaining
                pending -= bytesConsumed
                source.skip(bytesConsumed.toLong())
            }

            if (bytesInflated > 0) {
                val seg = tail
                seg.limit += bytesInflated
                sink.size += bytesInflated.toLong()
                return bytesInflated.toLong()
            } else {
                // An empty tail that received nothing is unlinked and recycled so the sink does
                // not keep an empty segment.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentRecycler.recycle(tail)
                }
                return 0
            }
        } catch (e: DataFormatException) {
            // Corrupt compressed data surfaces as an IOException, matching the exception type the
            // Source methods declare.
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // Repeated calls return early, so the inflater is ended only once.
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }

    @Throws(IOException::class)
    override fun read(sink: SegmentBuffer, byteCount: Long): Long {
        while (true) {
            val bytesRead = readInflated(sink, byteCount)
            if (bytesRead > 0L) return bytesRead
            // No output and a finished inflater means end of stream; a dictionary request is also
            // reported as end of stream.
            if (inflater.finished() || inflater.needsDictionary()) return -1
            // The inflater still wants input but the source has none left, so the compressed
            // stream was truncated.
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }
}
