/*
 * Emits the cell's value, turning UNSET into null, then clears the cell to null.
 */
package unnamed

suspend fun FlowCollector2.emitCell(cell: StateCell) {
    val value = cell.value
    emit(
        if (value === UNSET) null
        else value,
    )
    cell.value = null
}
