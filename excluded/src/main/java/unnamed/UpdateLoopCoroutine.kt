package unnamed

import java.util.ArrayList

/**
 * Follows the pressed pointer: starts from the first down event, then keeps
 * `owner.activeLocation` on the pressed pointer with the same id (or else the first
 * pressed one) and `owner.lastLocation` on its position, until no pointer is pressed.
 */
class UpdateLoopCoroutine(
    private val owner: PointerTracker,
) {

    /**
     * Returns once an event arrives with no pressed pointer, clearing activeLocation first.
     */
    suspend fun run(scope: PointerScope) {
        val firstDown = PointerInputAwait.awaitFirstDown(scope, 2) as PointerChange
        owner.activeLocation = PointerKey(firstDown.id)
        owner.lastLocation = Position(firstDown.position)

        while (true) {
            val event = scope.awaitEvent(PointerPass.Main) as PointerEventData
            val changes = event.changes
            val pressed = ArrayList<Any?>(changes.size)
            for (i in 0 until changes.size) {
                val change = changes[i]
                if ((change as PointerChange).pressed) {
                    pressed.add(change)
                }
            }

            var match: PointerChange? = null
            for (i in 0 until pressed.size) {
                val candidate = pressed[i] as PointerChange
                val active = owner.activeLocation
                if (active != null && candidate.id == active.value) {
                    match = candidate
                    break
                }
            }

            // Keeps following the same pointer id; if it was lifted, switches to the first pressed
            // one.
            val next = match ?: CollectionUtils.firstOrNull(pressed) as PointerChange?
            if (next != null) {
                owner.activeLocation = PointerKey(next.id)
                owner.lastLocation = Position(next.position)
            }

            // Checked after the update, so lastLocation keeps the last position seen while
            // pressed.
            if (pressed.isEmpty()) {
                owner.activeLocation = null
                return
            }
        }
    }
}
