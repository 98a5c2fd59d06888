/*
 * Discards byteCount bytes from source, sends a CANCEL reset for streamId and removes the stream
 * from the connection's map while holding the connection lock. nextDelay returns -1 even after an
 * IOException.
 */
package unnamed

import java.io.IOException

internal class SkipDataAndResetTask(
    name: String,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val source: Buffer,
    private val byteCount: Int,
    inFinished: Boolean
) : NamedTask(name, true) {

  override fun nextDelay(): Long {
    try {
      source.skip(byteCount.toLong())
      connection.writer.rstStream(streamId, ErrorCode.CANCEL)
      synchronized(connection) {
        connection.streams.remove(streamId)
      }
      return -1L
    } catch (e: IOException) {
      return  -1L
    }
  }
}
