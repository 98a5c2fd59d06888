/*
 * Ties a runner's jobs to this node's attach and detach. Attaching cancels any pending cancel job,
 * clears it and starts the run job if none exists. Detaching starts a cancel job on the immediate
 * main dispatcher. The runner's cancelJob field carries that pending cancellation from detach to
 * the next attach.
 */
package unnamed

class DeferredRunNode : AttachableNode() {
    var runner: DeferredRunner? = null
    override fun onAttach() {
        super.onAttach()
        runner?.let {
            val lastJob = it.cancelJob
            if (lastJob != null) {
                (lastJob as TaskJob).cancel(null)
            }
            it.cancelJob = null
            if (it.runJob == null) {
                it.runJob = CoroutineLauncher.launch(it.scope as TaskScope, null, 0, RunTask(it, null), 3)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        runner?.let {
            // Only an attach clears cancelJob, so a second detach with no attach between them
            // throws here.
            if (it.cancelJob != null) {
                throw IllegalStateException("Cancel call cannot happen without a maybeRun")
            }
            it.cancelJob = CoroutineLauncher.launch(
                it.scope as TaskScope,
                (MainDispatchers.dispatcher as HandlerDispatcher).immediate,
                0,
                CancelTask(it, null),
                2
            )
        }
    }

    // Nothing to wait for; returns right away.
    suspend fun awaitIdle() {
    }
}
