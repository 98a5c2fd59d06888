/*
 * Runs ResumedBlock, built on the given CookieStore, through repeatInState with the process-wide
 * lifecycle owner and the RESUMED state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

class CollectFlowSuspend(private val owner: CookieStore) {
    suspend operator fun invoke() {
        ProcessLifecycleOwner.get()
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val state = Lifecycle.State.RESUMED
        repeatInState(lifecycleOwner, state, ResumedBlock(owner))
    }
}
