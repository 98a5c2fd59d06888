/*
 * Drains queued change sets and hands each one to every registered observer scope.
 * pendingNotifications acts as a lock-free queue in an AtomicReference, while the observers array
 * doubles as the lock guarding the dispatching flag and the observer loop. drainPending pops the
 * head entry with compareAndSet, retrying whenever another thread changed the queue, then calls
 * onChanged on every observer. It stops once the queue is empty and returns whether any observer
 * returned true; while dispatching is set it drains nothing and returns false.
 */
package unnamed

import androidx.compose.runtime.snapshots.ObserverHandle
import java.util.concurrent.atomic.AtomicReference

/**
 * Tracks observable changes.
 */
class ChangeNotifier(onChangedExecutor: DispatchHandler) {

    val onChangedExecutor: Function1<*, *> = onChangedExecutor
    /**
     * Holds null, a single Set, or a List whose first element is the next Set to deliver;
     * drainPending pops from the front.
     */
    val pendingNotifications = AtomicReference<Any?>(null)
    val scheduleRunner = NotifierLambda(4, this)
    val clearRunner = DispatchLambda(16, this)
    var hasPending = false
    var dispatching = false
    val observers = GrowableArray<ObservedScope>(arrayOfNulls(16))
    var currentSnapshot: ObserverHandle? = null
    var currentObserver: ObservedScope? = null

    companion object {
        @JvmStatic
        fun drainPending(notifier: ChangeNotifier): Boolean {
            val dispatching = synchronized(notifier.observers) { notifier.dispatching }
            var needsSchedule = false
            if (!dispatching) {
                while (true) {
                    val pendingNotifications = notifier.pendingNotifications
                    val localCopy = pendingNotifications.get()
                    var newNotificationsToProcess: Set<*>? = null
                    if (localCopy != null) {
                        val newLocal: Any?
                        if (localCopy is Set<*>) {
                            newNotificationsToProcess = localCopy
                            newLocal = null
                        } else {
                            if (localCopy !is List<*>) {
                                ComposerDefaults.runtimeError("Unexpected notification")
                                throw NullPointerException()
                            }
                            // Popping the head works like this: [s1, s2] leaves s2 alone, [s1, s2,
                            // s3] leaves the sublist [s2, s3], and [s1] leaves null.
                            newNotificationsToProcess = localCopy[0] as Set<*>?
                            newLocal = if (localCopy.size == 2) localCopy[1] else if (localCopy.size > 2) localCopy.subList(
                                1,
                                localCopy.size
                            ) else null
                        }
                        // Another thread changed the pending notifications: read them again
                        if (!pendingNotifications.compareAndSet(localCopy, newLocal)) {
                            continue
                        }
                    }
                    if (newNotificationsToProcess == null) return needsSchedule
                    synchronized(notifier.observers) {
                        val size = notifier.observers.size
                        if (size > 0) {
                            var observerIndex = 0
                            val data = notifier.observers.content
                            do {
                                // onChanged runs on every observer even after one has returned
                                // true, because its result is taken before the OR.
                                val hasValue = (data[observerIndex] as ObservedScope).onChanged(newNotificationsToProcess)
                                needsSchedule = needsSchedule || hasValue
                            } while (++observerIndex < size)
                        }
                    }
                }
            }
            return needsSchedule
        }
    }
}
