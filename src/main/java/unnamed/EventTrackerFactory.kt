/*
 * Builds one of four tracking event types from two untyped arguments, with the constructor id
 * choosing the type. The companion holds one shared instance per id.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

class EventTrackerFactory(
        private val id: Int
) : Function2<Any, Any, Any> {

    companion object {
        @JvmField
        val ACTIVITY_FACTORY = EventTrackerFactory(0)
        @JvmField
        val ACTION_FACTORY = EventTrackerFactory(1)
        @JvmField
        val EVENT_NAME_FACTORY = EventTrackerFactory(2)
        @JvmField
        val CONTEXT_FACTORY = EventTrackerFactory(3)
    }

    override fun invoke(p1: Any, p2: Any): Any {
        return when (this.id) {
            // Each branch casts its arguments and throws ClassCastException on a mismatch. Id 2
            // passes them to the constructor in swapped order, list first. Id 3, and any other id,
            // produces a HitPageEvent.
            0 -> TrackSessionEvent(p1 as WeakReference<Activity>, p2 as List<Any>)
            1 -> TrackEvent(p1 as EventData, p2 as List<*>)
            2 -> TrackEventPayload(p2 as List<*>, p1 as String)
            else -> HitPageEvent(p1 as TrackedContext, p2 as List<*>)
        }
    }
}
