package unnamed

/**
 * Runs the owner's refresh block on the owner's coroutine context.
 */
class RefreshCoroutine(
    private val owner: Refresher,
) {

    /**
     * Suspends until the refresh block finishes on the owner's context.
     */
    suspend fun run() {
        ContextSwitching.withContext(owner.context, RefreshBlock(owner, null))
    }
}
