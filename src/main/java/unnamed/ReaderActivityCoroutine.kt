/*
 * When run, it passes the activity, the RESUMED state and a call to readerDelay to
 * ChangedBits.runWhenInState; the scope is unused.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.telsanex.bliss.ui.reader.ReaderActivity
import kotlinx.coroutines.CoroutineScope

class ReaderActivityCoroutine(
    private val activity: ReaderActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChangedBits.runWhenInState(activity, Lifecycle.State.RESUMED, { activity.readerDelay() })
    }
}
