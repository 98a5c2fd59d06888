/*
 * Routes OutputStream writes to one of two targets fixed at construction. The mode field records
 * which constructor was used, and every method switches on it to pick the target.
 */
package unnamed

import okio.BufferedSink
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Output stream that writes either to a [FileOutputStream] (mode 0) or to a [BufferedSink] (mode 1).
 * Closing it never closes the underlying target.
 */
class SinkOutputStream : OutputStream {
    val mode: Int
    val target: Any

    constructor(fileOutputStream: FileOutputStream) : super() {
        mode = 0
        target = fileOutputStream
    }

    constructor(sink: BufferedSink) : super() {
        mode = 1
        target = sink
    }

    override fun close() {}

    /**
     * Only the file stream is flushed; for a sink, flush does nothing.
     */
    override fun flush() {
        when (mode) {
            0 -> (target as FileOutputStream).flush()
            else -> {}
        }
    }

    override fun toString(): String = when (mode) {
        1 -> "${target as BufferedSink}.outputStream()"
        else -> super.toString()
    }

    /**
     * In mode 1 the base class forwards the whole array through the three-argument write below,
     * which reaches the sink.
     */
    override fun write(b: ByteArray) {
        when (mode) {
            0 -> (target as FileOutputStream).write(b)
            else -> super.write(b)
        }
    }

    override fun write(bytes: ByteArray, off: Int, len: Int) {
        when (mode) {
            0 -> (target as FileOutputStream).write(bytes, off, len)
            else -> (target as BufferedSink).write(bytes, off, len)
        }
    }

    /**
     * In mode 1 the int goes to writeByte, which keeps only its low 8 bits, matching the
     * OutputStream contract for write(int).
     */
    override fun write(byteCount: Int) {
        when (mode) {
            0 -> (target as FileOutputStream).write(byteCount)
            else -> (target as BufferedSink).writeByte(byteCount)
        }
    }
}
