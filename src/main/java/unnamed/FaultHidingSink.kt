package unnamed

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A [ForwardingSink] that swallows [IOException]s thrown by the delegate.
 * The first failure is reported through [onFailure]; after that, writes are
 * skipped and flush and close do nothing.
 */
abstract class FaultHidingSink(
    delegate: Sink
) : ForwardingSink(delegate) {

    /**
     * Called once, on the first IOException from write, flush or close, because every later call
     * returns early.
     */
    abstract fun onFailure()

    /**
     * Never reset, so after one failure the delegate is never touched again.
     */
    var hasFailed = false

    final override fun write(source: Buffer, byteCount: Long) {
        if (this.hasFailed) {
            // Consumes the bytes anyway, so the caller's buffer drains just as if the write had
            // succeeded.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            this.hasFailed = true
            this.onFailure()
        }
    }

    final override fun flush() {
        if (this.hasFailed) return

        try {
            super.flush()
        } catch (e: IOException) {
            this.hasFailed = true
            this.onFailure()
        }
    }

    final override fun close() {
        if (this.hasFailed) return

        try {
            super.close()
        } catch (e: IOException) {
            this.hasFailed = true
            this.onFailure()
        }
    }
}
