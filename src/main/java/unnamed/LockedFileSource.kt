/*
 * Reads a shared LockedFile from this source's own position, at most 8192 bytes per call, and
 * releases the file once every source and the file itself are closed.
 */
package unnamed

import okio.Buffer
import okio.Source
import okio.Timeout
import kotlin.concurrent.withLock

/**
 * Reads a LockedFile from a position onwards. Closing the last open source closes the file once
 * the file itself has been closed.
 */
class LockedFileSource(
    val file: LockedFile,
    var position: Long,
) : Source {
    var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        check(!closed) { "closed" }
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return 0L
        val bytes = ByteArray(minOf(byteCount, 8192L).toInt())
        // Seek and read run under the file's monitor so another source sharing the
        // RandomAccessFile cannot move the file pointer in between.
        val readCount = synchronized(file) {
            file.randomAccessFile.seek(position)
            file.randomAccessFile.read(bytes, 0, bytes.size)
        }
        // End of file returns -1 and leaves position unchanged.
        if (readCount == -1) return -1L
        sink.write(bytes, 0, readCount)
        position += readCount
        return readCount.toLong()
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {
        if (closed) return
        closed = true
        // The return inside this inline lambda leaves close itself, keeping the file open while
        // other sources remain or the file is still open.
        file.lock.withLock {
            file.openStreamCount--
            if (file.openStreamCount != 0 || !file.closed) return
        }
        synchronized(file) {
            file.randomAccessFile.close()
        }
    }
}
