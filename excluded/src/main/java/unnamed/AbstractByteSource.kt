/*
 * Base Source that reads directly from the codec's source. A failed read marks the codec's
 * connection unusable and ends the read before rethrowing.
 */
package unnamed

import okio.Source
import java.io.IOException
import okio.Timeout

abstract class AbstractByteSource(val codec: Http1Codec) : Source {
    val timeout = ForwardingTimeout(codec.source.timeout())
    var closed = false

    final override fun timeout(): Timeout {
        return timeout
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return codec.source.read(sink, byteCount)
        } catch (e: IOException) {
            codec.connection.markUnusable()
            finishRead()
            throw e
        }

    }

    /**
     * Does nothing once state is 6. From state 5 it releases the forwarding timeout and moves to
     * 6. Any other state throws.
     */
    fun finishRead() {
        val local = codec
        val state = local.state
        if (state == 6) {
            return
        }
        if (state != 5) {
            throw IllegalStateException("state: " + codec.state)
        }
        local.releaseTimeout(timeout)
        codec.state = 6
    }
}
