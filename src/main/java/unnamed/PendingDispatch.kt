package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

/** Hands one lifecycle event to a registry, at most once, when run from the handler's queue. */
class PendingDispatch(
    private val registry: LifecycleRegistry,
    private val event: Lifecycle.Event,
) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event)
            wasExecuted = true
        }
    }
}
