/*
 * Runs each submitted runnable by posting it, wrapped in RunnableFrameCallback, as a Choreographer
 * frame callback.
 */
package unnamed

import android.view.Choreographer
import java.util.concurrent.Executor

class ChoreographerExecutor(private val choreographer: Choreographer) : Executor {
    override fun execute(runnable: Runnable?) {
        choreographer.postFrameCallback(RunnableFrameCallback(0, runnable) )

    }
}
