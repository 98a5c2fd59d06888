package unnamed

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.ProcessLifecycleOwner

class CollectFlowSuspend(private val owner: CookieStore) {
    /**
     * Runs ResumedBlock each time the shared lifecycle owner reaches RESUMED.
     */
    suspend operator fun invoke() {
        ProcessLifecycleOwner.get()
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val state = LifecycleState.RESUMED
        repeatInState(lifecycleOwner, state, ResumedBlock(owner))
    }
}
