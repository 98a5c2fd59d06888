package unnamed

class ReferenceCallbacks(
    private val ref: CompositionContextImpl,
) : ScopeListener {
    override fun onResume() {
        // do nothing
    }

    override fun onPause() = onPauseOrStop()

    override fun onStop() = onPauseOrStop()

    /**
     * Pause and stop both dispose pending composers, while resume restores nothing.
     */
    private fun onPauseOrStop() {
        ref.disposePendingComposers()
    }
}
