/*
 * A Sink that drops its input: write skips byteCount bytes of the source buffer, so the data
 * counts as consumed, while close and flush do nothing and timeout is Timeout.NONE.
 */
package unnamed

import okio.Timeout
import okio.Buffer

// Discards everything written to it
class NoopSink : Sink {
    public override fun close() {}

    public override fun flush() {}

    public override fun timeout(): Timeout = Timeout.NONE

    public override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }
}
