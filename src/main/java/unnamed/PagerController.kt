package unnamed

/** Told by a [PageChangeDispatcher] of kind 0 whenever its pager moves. */
fun interface PagerController {
    fun onPageChanged(force: Boolean)
}
