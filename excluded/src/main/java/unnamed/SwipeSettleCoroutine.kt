/*
 * Loops for as long as the job scope is active, waiting for a drag to start and then following it
 * to its end. Whether the drag completes, is cancelled or throws, the finally block sends either a
 * stop event with the release velocity or a cancel event to the holder's channel. The velocity
 * trackers are shared with the drag helpers, and they are cleared after each completed drag.
 */
package unnamed

import java.util.concurrent.CancellationException

class SwipeSettleCoroutine(
    val holder: DraggableNode,
    val context: JobScope
) {
    suspend fun settle(operation: CacheOperation) {
        while (CoroutineLauncher.isActive(context)) {
            // A null result means no drag started, so the loop waits again without sending any
            // event.
            val event = awaitDragStart(
                operation = operation,
                canDrag = holder.canDrag,
                startDragImmediately = holder.startDragImmediately,
                velocityTracker = holder.velocityTracker,
                orientationLock = holder.orientationLock,
            ) ?: continue

            // This stays false if awaitDrag throws, so the finally block then sends DragCancelled
            // instead of a stop event.
            var success = false
            try {
                val (pointerEvent, velocity) = event

                success = awaitDrag(
                    operation = operation,
                    pointerEvent = pointerEvent,
                    velocity = velocity.value,
                    velocityTracker = holder.velocityTracker,
                    channel = holder.channel,
                    reverseDirection = holder.reverseDirection,
                    orientationLock = holder.orientationLock
                )
            } catch (e: CancellationException) {
                // A cancelled drag only ends the loop once the scope itself is no longer active.
                if (!CoroutineLauncher.isActive(context)) throw e
            } finally {
                // Because this runs in finally, each drag that started leads to an attempt to send
                // exactly one event, whichever way the drag ended.
                holder.channel.trySend(
                    if (success) {
                        DragStopInfo(
                            velocity =
                                (Velocity(
                                    holder.velocityTracker.xTracker.calculateVelocity(),
                                    holder.velocityTracker.yTracker.calculateVelocity()
                                )).let { unadjustedVelocity ->
                                    val adjustment = if (holder.reverseDirection) -1f else 1f
                                    // Reversing negates both axes, so a tracked velocity of (120,
                                    // -40) is reported as (-120, 40).
                                    Velocity(
                                        x = unadjustedVelocity.x * adjustment,
                                        y = unadjustedVelocity.y * adjustment
                                    )
                                }
                        ).also {
                            // The velocity is already computed before this also block runs, so
                            // clearing the samples and resetting the indexes only keeps this
                            // drag's samples out of the next drag's velocity.
                            holder.velocityTracker.xTracker.samples.fill(null)
                            holder.velocityTracker.xTracker.index = 0
                            holder.velocityTracker.yTracker.samples.fill(null)
                            holder.velocityTracker.yTracker.index = 0
                        }
                    } else {
                        DragCancelled
                    }
                )
            }
        }
    }
}
