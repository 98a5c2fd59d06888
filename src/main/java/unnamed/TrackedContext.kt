/*
 * Pairs a screen event with optional properties and prints both in toString.
 */
package unnamed

class TrackedContext(
    val ctx: ScreenEvent,
    val properties: List<Any?>?,
) {
    override fun toString(): String {
        return "trackedCtx:" + this.ctx + " | properties=" + this.properties
    }
}
