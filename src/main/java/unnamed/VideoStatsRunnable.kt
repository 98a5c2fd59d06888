/*
 * Hands a video renderer's enable or disable report, with its decoder counters, to the listener
 * held as the dispatcher's extra.
 */
package unnamed

import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.video.VideoRendererEventListener

/**
 * Posted by a video renderer event dispatcher: [which] 1 reports the renderer enabled, 0 disabled.
 */
class VideoStatsRunnable(
    private val dispatcher: MultiTypeHolder,
    private val counters: DecoderCounters?,
    private val which: Int,
) : Runnable {
    override fun run() {
        val listener = dispatcher.extra as VideoRendererEventListener
        when (which) {
            1 -> listener.onVideoEnabled(counters!!)
            else -> {
                // Any value of which other than 1 lands here; the counters are brought up to date
                // first so the listener reads their final values.
                counters!!.ensureUpdated()
                listener.onVideoDisabled(counters)
            }
        }
    }
}
