package unnamed

/**
 * The state of a load that has not started yet: a page fetcher before its first fetch, a screen
 * before its first load. Its callers name it DEFAULT, EMPTY and notLoaded; all are this one state.
 */
object EmptyFlows : ViewEventState() {
    val DEFAULT: EmptyFlows
        get() = this

    val EMPTY: EmptyFlows
        get() = this

    val notLoaded: EmptyFlows
        get() = this
}
