/*
 * Forwards reads from a delegate while counting bytes against expectedLength, and throws
 * IOException when the stream ends short or runs past it. With enforceLength, each read is capped
 * so the count cannot pass the expected length.
 */
package unnamed
import okio.ForwardingSource
import okio.Buffer

import okio.Source
import java.io.IOException

class FixedLengthSource(delegate: Source, val expectedLength: Long, val enforceLength: Boolean) : ForwardingSource(delegate) {
    var bytesRead = 0L

    override fun read(sink: Buffer, requestedCount: Long): Long {
        var byteCount = requestedCount
        if (bytesRead > expectedLength) {
            byteCount = 0L
        } else if (enforceLength) {
            val remaining = expectedLength - bytesRead
            // At exactly the expected length, reports end of stream without touching the delegate.
            if (remaining == 0L as Long) return -1
            byteCount = minOf(byteCount, remaining)
        }
        val read = super.read(sink, byteCount)
        if (read != -1L) bytesRead += read

        if ((bytesRead < expectedLength && read == -1L) || bytesRead > expectedLength) {
            val overread = bytesRead - expectedLength
            // E.g. with expected 10 and bytesRead 12, overread is 2, so the sink is rewritten
            // without its last 2 bytes before the throw.
            if (read > 0L && bytesRead > expectedLength) {
                // drop the bytes past the expected length from the sink
                val errorBody = Buffer()
                errorBody.writeAll(sink)
                sink.write(errorBody, errorBody.size - overread)
                errorBody.clear()
            }
            throw IOException("expected ${expectedLength} bytes but got $bytesRead")
        }
        return read
    }
}
