/*
 * Holds a scroll position and its maximum as functions, so each read gets the current value
 * instead of a snapshot.
 */
package unnamed

import kotlin.jvm.functions.Function0

class ScrollAxisRange(
    value: Function0<*>,
    maxValue: DispatchLambda2,
    val reverseScrolling: Boolean
) {
    val value: Function0<*> = value
    val maxValue: Function0<*> = maxValue

    /**
     * Both functions are called here, and the cast throws if either one returns something other
     * than a Number.
     */
    override fun toString(): String {
        return "ScrollAxisRange(value=${(value() as Number).toFloat()}, maxValue=${(maxValue() as Number).toFloat()}, " +
            "reverseScrolling=$reverseScrolling)"
    }
}
