package unnamed

import java.io.Closeable
import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A random access file shared by the sources created from it. Closing it only closes the
 * underlying file once no source is open any more.
 */
class LockedFile(
    val randomAccessFile: RandomAccessFile
) : Closeable {
    /**
     * Guards closed and openStreamCount; file access itself is synchronized on this object.
     */
    val lock = ReentrantLock()
    var openStreamCount = 0
    var closed = false

    fun length(): Long {
        lock.withLock {
            if (closed) throw IllegalStateException("closed")
        }
        // Reads the length outside the lock, so a close in between can still race with it.
        return synchronized(this) {
            randomAccessFile.length()
        }
    }

    /**
     * Each source raises the open count, which keeps the file open after closeFile.
     */
    fun newSource(position: Long): LockedFileSource {
        lock.withLock {
            if (closed) throw IllegalStateException("closed")
            openStreamCount++
        }

        return LockedFileSource(this, position)
    }

    /**
     * Idempotent: a second call returns at once, and the file is closed only when no source is
     * open.
     */
    fun closeFile() {
        lock.withLock {
            if (closed) return // Fail silently.
            closed = true
            if (openStreamCount != 0) return // Defer closing until the last stream is closed.
        }

        synchronized(this) {
            randomAccessFile.close()
        }
    }

    override fun close() {
        closeFile()
    }
}
