package unnamed

import android.view.Choreographer

/** Runs [runnable] on the frame it is posted for; [kind] is the caller's tag and is not read. */
class RunnableFrameCallback(
    @JvmField val kind: Int,
    private val runnable: Runnable?,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        runnable?.run()
    }
}
