/*
 * Weakly holds a TrackedObject while keeping its payload strongly reachable.
 */
package unnamed

import java.lang.ref.WeakReference

internal class TrackedReference(
    referent: TrackedObject,
    val payload: Any?,
) : WeakReference<TrackedObject>(referent)
