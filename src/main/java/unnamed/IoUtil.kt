package unnamed

import java.nio.charset.Charset
import okhttp3.internal.readBomAsCharset
import okio.BufferedSource

object IoUtil {
    /** The charset named by a byte order mark at the head of [source] (which is consumed), else [charset]. */
    fun charsetWithBom(source: BufferedSource, charset: Charset): Charset = source.readBomAsCharset(charset)
}
