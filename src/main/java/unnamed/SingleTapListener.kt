package unnamed

/** Told when the reader's article view gets a single tap. */
fun interface SingleTapListener {
    fun onSingleTap()
}
