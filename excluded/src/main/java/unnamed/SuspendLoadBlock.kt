/*
 * Runs a ConnectionStateCollector2 for the owner on its connector group's dispatcher.
 */
package unnamed

suspend fun suspendLoadBlock(owner: AuthFlowController) {
    CoroutineLauncher.withContext(
        owner.connectorGroup.dispatcher,
        ConnectionStateCollector2(owner, null)
    )
}
