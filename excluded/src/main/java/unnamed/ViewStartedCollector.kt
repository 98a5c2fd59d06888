/*
 * Coroutine body that, on the fragment's view lifecycle, starts StartedStateCollector each time
 * the view reaches STARTED and cancels it whenever the view drops below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ViewStartedCollector(val _forActivity: ResetPasswordFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cycleOwner = _forActivity.viewLifecycleOwner
        cycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, StartedStateCollector(_forActivity))
    }
}
