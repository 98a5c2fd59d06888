package unnamed

/** An activity that says whether its content may be dismissed with a swipe. */
interface SwipeEnabledHost {
    val isSwipeEnabled: Boolean
}
