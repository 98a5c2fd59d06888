/*
 * Runs one HTTP/2 stream action chosen by kind: 0 drops a pending push request, 1 sends a reset
 * with the given error code, and any other kind sends a CANCEL reset, then drops the push request.
 */
package unnamed

import java.io.IOException

internal class StreamTask(
    name: String,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val errorCode: Any,
    private val kind: Int
) : NamedTask(name, true) {

    override fun nextDelay(): Long {
        when (kind) {
            0 -> {
                synchronized(connection) {
                    connection.pushRequests.remove(streamId)
                }
            }
            1 -> {
                try {
                    connection.writer.writeReset(
                        streamId,
                        errorCode as ErrorCode
                    )
                } catch (e: IOException) {
                    // A failed write with a chosen code fails the whole connection.
                    connection.fail(e)
                }
            }
            else -> {
                try {
                    connection.writer.writeReset(
                        streamId,
                        ErrorCode.CANCEL
                    )
                    // Reached only if the reset write succeeds; a write error is swallowed and
                    // leaves the push request in place.
                    synchronized(connection) {
                        connection.pushRequests.remove(streamId)
                    }
                } catch (e: IOException) {
                }
            }
        }
        return -1L
    }
}
