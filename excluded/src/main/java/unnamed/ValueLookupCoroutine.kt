/*
 * Casts the holder's current value to a ValueProcessor and has it process the id.
 */
package unnamed

suspend fun lookupValue(stateFlow: PropertyHolder, id: Long) {
    val logic = stateFlow.value as ValueProcessor
    logic.process(id)
}
