package unnamed

import kotlinx.coroutines.CancellationException

/** Cancels the job a runner held when a newer job takes its place. */
class RunnerPreemptedException(val runner: SuspendRunner) : CancellationException("Cancelled isolated runner")
