/*
 * Runnable with two modes, fixed by which constructor built it. Mode 0 hands the stored event to
 * the LifecycleRegistry the first time it runs and does nothing on later runs. Mode 1 reads the
 * swipe behavior's helper on each run: while helper.f() is true it passes the view and itself to
 * tl9.m, and otherwise it ends by calling behavior.b?.n on the view if the flag is set.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.behavior.SwipeDismissBehavior

// kind 0 dispatches a lifecycle event once; kind 1 keeps settling a swiped view.
class DeferredTask : Runnable {

    /**
     * Only 0 takes the registry branch; any other value takes the swipe branch.
     */
    private val kind: Int
    private val target: Any
    private val argument: Any
    /**
     * In mode 0 this guards against a second dispatch; in mode 1 the caller sets it to decide
     * whether the final step runs.
     */
    private var dispatched: Boolean

    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
        kind = 0
        target = registry
        argument = event
        dispatched = false
    }

    constructor(behavior: SwipeDismissBehavior<*>, view: View, dispatched: Boolean) {
        kind = 1
        target = view
        argument = behavior
        this.dispatched = dispatched
    }

    override fun run() {
        when (kind) {
            0 -> {
                if (!dispatched) {
                    (target as LifecycleRegistry).handleLifecycleEvent(argument as Lifecycle.Event)
                    dispatched = true
                }
            }
            else -> {
                val behavior = argument as SwipeDismissBehavior<*>
                val helper = behavior.a
                // Returning here skips the final step until a run finds the helper null or f()
                // false.
                if (helper != null && helper.f()) {
                    val target = target as View
                    tl9.m(target, this)
                    return
                }
                if (dispatched) {
                    behavior.b?.n(target as View)
                }
            }
        }
    }
}
