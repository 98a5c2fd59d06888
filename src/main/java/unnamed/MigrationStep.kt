/*
 * Migration step ordered by priority, then by order.
 */
package unnamed

class MigrationStep(
    val priority: Int,
    val from: String,
    val order: Int,
    val to: String,
) : Comparable<MigrationStep> {
    /**
     * Ascending by priority with ties broken by order, e.g. equal priorities with orders 1 and 3
     * compare as -2.
     */
    override fun compareTo(other: MigrationStep): Int {
        val priorityDiff = priority - other.priority
        if (priorityDiff == 0) {
            return order - other.order
        } else {
            return priorityDiff
        }
    }
}
