/*
 * Delivers an audio renderer enabled or disabled event, with its decoder counters, to the listener
 * held by the dispatcher.
 */
package unnamed

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters

/**
 * Posted by an audio renderer event dispatcher: [which] 1 reports the renderer enabled, 0 disabled.
 */
class AudioStatsRunnable(
    private val dispatcher: MultiTypeHolder,
    private val counters: DecoderCounters?,
    private val which: Int,
) : Runnable {
    override fun run() {
        val listener = dispatcher.extra as AudioRendererEventListener
        when (which) {
            // Only which 1 reports enabled; every other value is handled as disabled.
            1 -> listener.onAudioEnabled(counters!!)
            else -> {
                // Brought up to date first, so the disabled report carries the final totals.
                counters!!.ensureUpdated()
                listener.onAudioDisabled(counters)
            }
        }
    }
}
