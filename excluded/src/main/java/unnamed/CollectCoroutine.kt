package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The tracker is notified only after the job is created, and the function returns the job's result
 * once the request finishes.
 */
suspend fun RequestRunner.execute(request: Request) = coroutineScope {
    // Run the request on the main thread right away
    val job = async(Dispatchers.Main.immediate) {
        executeOnMain(request)
    }
    // A target bound to a view is told about the running request
    val target = request.target
    // Only view-bound targets have a tracker to notify; other targets skip this step.
    if (target is ViewRequestTarget) {
        requestTrackerOf(target.view).onRequestStarted()
    }
    job.await()
}
