/*
 * Implements one two-argument suspend function whose behaviour is picked by an integer code fixed
 * at construction, casting both arguments and the captured bridge value to the types that code
 * needs. Code 0 reduces two generational hints to one. Code 1 forwards operation outcomes to a
 * flow collector and returns a Boolean. Code 2 emits a tracked item's count from a database query
 * flow. Codes 3 and 4, and any other code, emit the result of a captured transform applied to one
 * value, three values or two values.
 */
package unnamed
import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.cash.sqldelight.coroutines.asFlow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

/**
 * Suspend lambda shared by several flow operators. [target] selects the behaviour and
 * [bridge] holds the value captured for it.
 */
@Suppress("UNCHECKED_CAST")
class OperationResultCollector(
    private val bridge: Any?,
    private val target: Int
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // Any code outside 0 to 4 falls to the two-value combine, and an argument of the wrong
        // type for the chosen code throws ClassCastException.
        return when (target) {
            0 -> selectHint(first as GenerationalHint, second as GenerationalHint)
            1 -> forwardOutcome(first as FlowCollector<Any?>, second as OperationOutcome)
            2 -> emitItemCount(first as FlowCollector<Any?>, second as TrackedItem)
            3 -> emitTransformed(first as FlowCollector<Any?>, second)
            4 -> emitCombinedOfThree(first as FlowCollector<Any?>, second as Array<Any?>)
            else -> emitCombinedOfTwo(first as FlowCollector<Any?>, second as Array<Any?>)
        }
    }

    // Keeps the hint of the newer generation, or the prioritized one within the same generation
    private fun selectHint(previous: GenerationalHint, next: GenerationalHint): GenerationalHint {
        val loadType = bridge as LoadKind
        // Example: previous generation 3 and next 4 keeps next; both at 3 keeps next only when
        // shouldPrioritizeOver agrees; next at 2 keeps previous.
        return if (next.generationId > previous.generationId ||
            next.generationId >= previous.generationId &&
            ViewUtils.shouldPrioritizeOver(next.hint, previous.hint, loadType)
        ) next else previous
    }

    // Returns whether collection should go on after this outcome
    private suspend fun forwardOutcome(collector: FlowCollector<Any?>, outcome: OperationOutcome): Boolean {
        return when (outcome) {
            is PendingOutcome, is IdleOutcome -> false
            is SuccessOutcome -> {
                collector.emit(outcome)
                false
            }
            is ErrorOutcome -> {
                println(
                    "Received general error while executing operation " +
                        (bridge as OperationRequest).operation.name + ": " + outcome.message
                )
                true
            }
            else -> {
                collector.emit(outcome)
                true
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun emitItemCount(collector: FlowCollector<Any?>, item: TrackedItem) {
        // An untracked item emits a single 0. A tracked one follows the row for its id, each row
        // mapped by ItemCountMapper through mapLatest, which cancels a mapping still running when
        // a newer row arrives.
        val countFlow = if (item.isTracked) {
            val source = bridge as ItemCountSource
            val store = source.repositories.itemStore
            val id = item.id
            val rows = (store.database as AppDatabase).itemQueries.selectById(id).asFlow().mapToOneOrNull(store.dispatchers.io)
            rows.mapLatest(ItemCountMapper(source))
        } else {
            flowOf(0)
        }
        collector.emitAll(countFlow)
    }

    private suspend fun emitTransformed(collector: FlowCollector<Any?>, value: Any?) {
        val transform = bridge as suspend (Any?) -> Any?
        collector.emit(transform(value))
    }

    private suspend fun emitCombinedOfThree(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val transform = bridge as suspend (Any?, Any?, Any?) -> Any?
        collector.emit(transform(values[0], values[1], values[2]))
    }

    private suspend fun emitCombinedOfTwo(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val transform = bridge as suspend (Any?, Any?) -> Any?
        collector.emit(transform(values[0], values[1]))
    }
}
