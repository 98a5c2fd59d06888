package unnamed

import android.media.MediaCodec

/** One pending input buffer for a codec, queued by index and handed back to the pool once sent. */
class InputBufferInfo {
    @JvmField
    var index: Int = 0

    @JvmField
    var size: Int = 0

    @JvmField
    val cryptoInfo: MediaCodec.CryptoInfo = MediaCodec.CryptoInfo()

    @JvmField
    var presentationTimeUs: Long = 0

    @JvmField
    var flags: Int = 0
}
