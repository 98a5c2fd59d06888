package unnamed

/**
 * One observer registered with a [ChangeNotifier]; told of each set of changed objects.
 */
interface ObservedScope {
    /** Returns true when the changes touch something this observer read. */
    fun onChanged(changes: Set<*>): Boolean
}
