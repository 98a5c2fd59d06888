package unnamed

/**
 * A position in a slot table that moves with the group it marks. A negative location counts back
 * from the end of the table, so inserts before the gap don't have to update it.
 */
class Anchor(@JvmField var location: Int) {
    val valid: Boolean
        get() = location != Int.MIN_VALUE
}
