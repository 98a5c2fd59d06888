package unnamed

import android.content.Context

/** Loads the clearcut logger for [holder] off the calling thread. */
class ContextTask(
    private val kind: Int,
    private val holder: FlexibleHolder,
    private val context: Context,
) : Runnable {
    override fun run() {
        holder.loadClearcut(context)
    }
}
