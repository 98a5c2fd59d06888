/*
 * Ignores scope entry, but disposes the context's pending composers when the scope exits or is
 * cancelled.
 */
package unnamed

class ReferenceCallbacks(
    private val ref: CompositionContextImpl,
) : ScopeListener {
    override fun onEnter() {
        // do nothing
    }

    override fun onExit() = onPauseOrStop()

    override fun onCancel() = onPauseOrStop()

    private fun onPauseOrStop() {
        ref.disposePendingComposers()
    }
}
