package unnamed

/** A row whose tap goes to its listener (ClickRouter kind 10). */
interface ExpandableClickListener {
    val listener: Any?
}
