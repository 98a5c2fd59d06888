package unnamed

/** The load ended with [data]. */
class ViewEventSuccess(val data: Any?) : ViewEventState()
