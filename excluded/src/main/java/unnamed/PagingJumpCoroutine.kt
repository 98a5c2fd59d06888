/*
 * Checks the snapshot's latest append and prepend viewport hints. If either matches the jump
 * predicate, it logs at level 3 and invokes the snapshot's jump callback.
 */
package unnamed

internal class PagingJumpCoroutine(private val pagingSource: PagingSnapshot) {
    suspend fun run() {
        val hints = arrayOf(
            pagingSource.hintHandler.hintFor(LoadType.APPEND),
            pagingSource.hintHandler.hintFor(LoadType.PREPEND)
        )
        // Picks the first matching hint, APPEND before PREPEND. Null means neither matched, and
        // nothing happens.
        val attemptJump = GlideContext.firstMatching(
            MergedFlow(ArrayIterable(0, hints)),
            JumpHintPredicate(pagingSource, null)
        ) as ViewportHint?
        if (attemptJump != null) {
            val logger = PagingLog.logger
            if (logger != null) {
                if (logger.isLoggable(3)) {
                    logger.log(3, "Jump triggered on PagingSource ${pagingSource.source} by $attemptJump")
                }
            }
            pagingSource.jumpCallback.invoke()
        }
    }
}
