/*
 * A Reader over an okio BufferedSource that creates its InputStreamReader lazily on the first
 * read. The charset comes from IoUtil.charsetWithBom, given the source and charset. After close,
 * read throws IOException.
 */
package unnamed

import okio.BufferedSource
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

class SourceReader(
    @JvmField val source: BufferedSource,
    @JvmField val charset: Charset
) : Reader() {

    @JvmField
    var closed: Boolean = false

    @JvmField
    var reader: InputStreamReader? = null

    override fun close() {
        closed = true
        // Closing the InputStreamReader closes the source through its stream; the source is closed
        // directly only when no read has created the reader yet.
        reader?.close() ?: source.close()
    }

    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
        if (closed) throw IOException("Stream closed")
        // The reader is cached in the field, so charset detection runs only once, on the first
        // read.
        return (reader ?: InputStreamReader(
            source.inputStream(), IoUtil.charsetWithBom(source, charset)
        ).also { reader = it })
            .read(cbuf, off, len)
    }

}
