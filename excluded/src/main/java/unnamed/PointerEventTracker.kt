/*
 * Keeps state across calls in one mutable map. processPointerEvent pairs each pointer change with
 * the uptime, position and down flag remembered from that pointer's previous event, then updates
 * the map so only pointers still down keep an entry. addMigrations uses the same map for
 * MigrationStep values, grouped by start version into maps sorted by end version. Each use casts
 * the values to its own type, so one instance holds one kind of entry.
 */
package unnamed
import androidx.compose.ui.input.pointer.PointerEvent

import androidx.compose.ui.platform.AndroidComposeView
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TreeMap

class PointerEventTracker {
    val pointerStates: MutableMap<Any?, Any?>

    constructor(creators: CreatorMap) {
        // The given map itself is used, not a copy, so changes show through every other holder of
        // it.
        pointerStates = creators
    }

    constructor(snapshot: PointerStateSnapshot) {
        // toMutableMap copies, so the tracker never changes the snapshot's states.
        pointerStates = snapshot.states.toMutableMap()
    }

    constructor(kind: Int) {
        pointerStates = if (kind != 1) LinkedHashMap() else LinkedHashMap()
    }

    // A migration with the same start and end versions replaces the earlier one.
    @Suppress("UNCHECKED_CAST")
    fun addMigrations(vararg migrations: MigrationStep) {
        migrations.forEach {
            // For example, steps 1→2 and 1→3 both land under key 1, ordered by end version.
            val targetMap = pointerStates.getOrPut(it.startVersion) {
                TreeMap<Int, MigrationStep>()
            } as TreeMap<Int, MigrationStep>
            if (targetMap.containsKey(it.endVersion)) {
                Objects.toString(targetMap[it.endVersion])
                it.toString()
            }
            targetMap[it.endVersion] = it
        }
    }

    /**
     * Builds a [PointerEvent2] for every change of [pointerInputEvent], paired with the state remembered
     * for that pointer, and keeps the state of pointers that are still down.
     */
    fun processPointerEvent(
        pointerInputEvent: PointerEvent,
        positionCalculator: PositionCalculator
    ): ResolvablePointerInputEvent {
        val changes = pointerInputEvent.changes

        val map: MutableMap<PointerId, PointerEvent2> = LinkedHashMap(changes.size)

        for (i in 0 until changes.size) {
            val eventData = changes[i]
            val previous = pointerStates[PointerId(eventData.id)] as PointerInputData?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored entry reports its current uptime and position as the
            // previous ones, with previousDown false.
            if (previous == null) {
                previousUptime = eventData.uptime
                previousPosition = eventData.position
                previousDown = false
            } else {
                // The stored position is on-screen, and positionCalculator must be an
                // AndroidComposeView or this cast throws.
                previousPosition = (positionCalculator as AndroidComposeView).D(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            map[PointerId(eventData.id)] = PointerEvent2(
                eventData.id,
                eventData.uptime,
                eventData.position,
                eventData.down,
                eventData.pressure,
                previousUptime,
                previousPosition,
                previousDown,
                eventData.type,
                eventData.historical,
                eventData.scrollDelta
            )
            // An up change drops the entry, so the pointer's next press is treated as new.
            if (eventData.down) {
                pointerStates[PointerId(eventData.id)] =
                    PointerInputData(eventData.uptime, eventData.positionOnScreen, eventData.down)
            } else {
                pointerStates.remove(PointerId(eventData.id))
            }
        }

        return ResolvablePointerInputEvent(
            map,
            pointerInputEvent
        )
    }
}
