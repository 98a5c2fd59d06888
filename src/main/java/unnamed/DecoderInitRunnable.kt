package unnamed

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener

/**
 * Posted by a renderer event dispatcher once a decoder is initialized: [which] 0 tells the
 * dispatcher's audio listener, 1 its video listener.
 */
class DecoderInitRunnable(
    private val dispatcher: MultiTypeHolder,
    private val decoderName: String?,
    private val initializedTimestampMs: Long,
    private val initializationDurationMs: Long,
    private val which: Int,
) : Runnable {
    override fun run() {
        when (which) {
            0 -> (dispatcher.extra as AudioRendererEventListener)
                .onAudioDecoderInitialized(decoderName!!, initializedTimestampMs, initializationDurationMs)
            else -> (dispatcher.extra as VideoRendererEventListener)
                .onVideoDecoderInitialized(decoderName!!, initializedTimestampMs, initializationDurationMs)
        }
    }
}
