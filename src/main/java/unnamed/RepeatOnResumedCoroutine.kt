package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Runs [block] whenever this host is at least resumed. */
suspend fun androidx.lifecycle.LifecycleOwner.repeatOnResumedCoroutine(block: suspend CoroutineScope.() -> Unit) {
    // Suspends until the lifecycle is destroyed, cancelling the block each time it drops below
    // resumed.
    repeatOnLifecycle(Lifecycle.State.RESUMED, block)
}
