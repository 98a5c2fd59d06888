/*
 * Runs a refresh exclusively on the owner's runner, then launches boundary work only if the
 * refresh set the success flag.
 */
package unnamed

internal class RefreshCoroutine2(private val owner: MediatorAccessor) {
    suspend fun `run`() {
        val success = StopFlag()
        owner.runner.runExclusive(2, RefreshPagerContinuation(owner, success, null))
        if (success.value) {
            GlideContext.launchDefault(owner.scope, null, 0, BoundaryLaunch(owner, null), 3)
        }
    }
}
