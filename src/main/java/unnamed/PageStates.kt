package unnamed

/** The load states of a reader article page; a page starts loading. */
object PageStates {
    val initial: ViewEventState = ViewEventRefresh
}
