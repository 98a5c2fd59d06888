package unnamed

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * The two header signatures a GIF file can start with.
 */
object GifSignatures {
    @JvmField
    val primary: ByteString = "GIF87a".encodeUtf8()

    @JvmField
    val secondary: ByteString = "GIF89a".encodeUtf8()
}
