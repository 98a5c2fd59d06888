package unnamed

class OnBackCallback(private val dispatcher: androidx.activity.b, private val index: Int) : (c80) -> Unit {
    override fun invoke(backEvent: c80) {
        // findLast scans from the end, so the latest entry whose a is true wins; if there is none,
        // the result is null.
        when (index) {
            // Remembers the last enabled callback as the one in progress.
            0 -> dispatcher.c = dispatcher.b.findLast { entry -> entry.a }
            // Looks up the last enabled callback; nothing more is done with it.
            else -> dispatcher.b.findLast { entry -> entry.a }
        }
    }

}
