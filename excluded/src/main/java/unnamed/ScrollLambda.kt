/*
 * One function object with three behaviors chosen by variant. Variant 0 places every placeable of
 * each MeasuredItem in captured at its stored offset plus the item's visual offset, mirroring the
 * main axis when the item is laid out in reverse. Variant 1 handles drag scrolling for a
 * StaggeredGridState: it accumulates the negated delta into scrollToBeConsumed, runs remeasurement
 * and prefetch once more than 0.5 is pending, and returns the amount consumed. Any other variant
 * forwards the float delta to the captured DeltaOwner's consumer.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.math.abs

class ScrollLambda(
    @JvmField val variant: Int,
    @JvmField val captured: Any?
) : AbstractLambda(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val variant = this.variant
        val captured = this.captured
        return when (variant) {
            0 -> {
                val scope = obj as PlacementScope
                val items = captured as List<*>
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as MeasuredItem
                    // mainAxisLayoutSize stays Int.MIN_VALUE until the item is positioned, so
                    // placing an unpositioned item fails with IllegalArgumentException.
                    require(item.mainAxisLayoutSize != Int.MIN_VALUE) { "position() should be called first" }
                    val placeables = item.placeables
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as MeasuredPlaceable
                        // Offsets are stored flat as x,y pairs, so placeable 2 reads entries 4 and
                        // 5.
                        val offsetIndex = placeableIndex * 2
                        val offsets = item.placeableOffsets
                        // The packed offset keeps x in the high 32 bits and y in the low 32, which
                        // is how the shifts and masks below unpack it.
                        var offset = IntOffsets.pack(offsets[offsetIndex], offsets[offsetIndex + 1])
                        val reverseLayout = item.reverseLayout
                        val isVertical = item.isVertical
                        // Only the main-axis coordinate is mirrored: y for vertical items and x
                        // for horizontal ones. For example, a vertical item with layout size 1000,
                        // y 100 and height 50 moves to y 1000-100-50 = 850.
                        if (reverseLayout) {
                            // Mirror the main axis position inside the layout
                            val x = if (isVertical) {
                                (offset shr 32).toInt()
                            } else {
                                item.mainAxisLayoutSize - (offset shr 32).toInt() -
                                    (if (isVertical) placeable.height else placeable.width)
                            }
                            offset = IntOffsets.pack(
                                x,
                                if (isVertical) {
                                    item.mainAxisLayoutSize - (offset and 0xffffffffL).toInt() -
                                        (if (isVertical) placeable.height else placeable.width)
                                } else {
                                    (offset and 0xffffffffL).toInt()
                                }
                            )
                        }
                        val visualOffset = item.visualOffset
                        val placeOffset = IntOffsets.pack(
                            (offset shr 32).toInt() + (visualOffset shr 32).toInt(),
                            (offset and 0xffffffffL).toInt() + (visualOffset and 0xffffffffL).toInt()
                        )
                        // Vertical items are placed at absolute positions; horizontal ones use
                        // placeRelative, so their x follows the layout direction.
                        if (isVertical) {
                            PlacementScope.placeWithLayer(scope, placeable, placeOffset)
                        } else {
                            PlacementScope.placeRelativeWithLayer(scope, placeable, placeOffset)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val floatValue = (obj as Number).toFloat()
                val state = captured as StaggeredGridState
                // The drag amount is negated into scroll direction, and the final -delta converts
                // the consumed amount back to the caller's sign.
                var delta = -floatValue
                // Scrolling forward at the end or backward at the start is dropped, so 0 is
                // consumed.
                if (delta < 0.0f && !state.canScrollForward() || delta > 0.0f && !state.canScrollBackward()) {
                    delta = 0.0f
                } else {
                    // Pending scroll above 0.5 is always cleared at the end of a call, so a drag
                    // that starts with more pending fails with IllegalStateException.
                    check(abs(state.scrollToBeConsumed) <= 0.5f) {
                        "entered drag with non-zero pending scroll: " + state.scrollToBeConsumed
                    }
                    state.scrollToBeConsumed += delta
                    // Remeasurement and prefetch run only when more than 0.5 is pending; smaller
                    // amounts stay in scrollToBeConsumed and add to the next drag.
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        val preScrollToBeConsumed = state.scrollToBeConsumed
                        val remeasurement = state.remeasurementState.value as Remeasurement?
                        if (remeasurement != null) {
                            (remeasurement as androidx.compose.ui.node.a).i()
                        }
                        val prefetchingEnabled = state.prefetchingEnabled
                        if (prefetchingEnabled) {
                            // This is the difference between the pending scroll before and after
                            // remeasurement; a negative value is treated as scrolling forward.
                            val consumedDelta = preScrollToBeConsumed - state.scrollToBeConsumed
                            if (prefetchingEnabled) {
                                val layoutInfo = state.layoutInfo()
                                if (!layoutInfo.visibleItems().isEmpty()) {
                                    val scrollingForward = consumedDelta < 0.0f
                                    // Forward scrolling prefetches the item after the last visible
                                    // one, and backward scrolling the item before the first. For
                                    // example, visible items 10 to 14 scrolling forward give index
                                    // 15.
                                    val prefetchIndex = if (scrollingForward) {
                                        (layoutInfo.visibleItems().last() as MeasuredItem).index + 1
                                    } else {
                                        (layoutInfo.visibleItems().first() as MeasuredItem).index - 1
                                    }
                                    // An index that was already requested, or that falls outside 0
                                    // until totalItemsCount, is skipped, so scrolling at either
                                    // end schedules nothing.
                                    if (prefetchIndex != state.prefetchIndex && prefetchIndex >= 0 &&
                                        prefetchIndex < layoutInfo.totalItemsCount()
                                    ) {
                                        // A change of direction cancels the pending prefetch,
                                        // which targeted the other side of the list.
                                        if (state.wasScrollingForward != scrollingForward) {
                                            state.currentPrefetchHandle?.cancel()
                                        }
                                        state.wasScrollingForward = scrollingForward
                                        state.prefetchIndex = prefetchIndex
                                        state.currentPrefetchHandle =
                                            state.prefetchState.schedulePrefetch(prefetchIndex, state.prefetchConstraints)
                                    }
                                }
                            }
                        }
                    }
                    // Pending scroll left above 0.5 is removed from delta and cleared, so the
                    // return reports only what was consumed. For example, a drag of 10 gives delta
                    // -10; if -3 stays pending, delta becomes -7 and 7 is returned.
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        delta -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                }
                -delta
            }
            else -> {
                val floatValue = (obj as Number).toFloat()
                (captured as DeltaOwner).logic.consumer.onDelta(floatValue)
                Unit
            }
        }
    }
}
