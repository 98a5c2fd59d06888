/*
 * Keeps the current request for one view and restarts or tears down its request delegate as the
 * view attaches and detaches. Attaching re-enqueues the delegate's initial request and marks the
 * held request restartable. The next obtainRequest on the main thread then reuses that request
 * once instead of creating a new one.
 */
package unnamed

import kotlinx.coroutines.Job

import android.os.Looper
import android.view.View
import coil.request.ViewTargetRequestDelegate

/** Tracks the [ViewTargetRequest] attached to a single [View]. */
class ViewTargetRequestTracker(val view: View) : View.OnAttachStateChangeListener {

    var request: ViewTargetRequest? = null
    var job: Job? = null
    var delegate: ViewTargetRequestDelegate? = null
    var restartable = false

    @Synchronized
    fun obtainRequest(): ViewTargetRequest {
        val request = this.request
        // Reuse needs an existing request, the main looper and the flag; clearing the flag limits
        // reuse to one call per attach.
        if (request != null && Looper.myLooper() == Looper.getMainLooper() && restartable) {
            restartable = false
            return request
        }

        // Otherwise the previous job is cancelled before a new request replaces the old one.
        job?.cancel(null)
        job = null

        val newRequest = ViewTargetRequest(view)
        this.request = newRequest
        return newRequest
    }

    override fun onViewAttachedToWindow(v: View) {
        val delegate = this.delegate ?: return
        restartable = true
        val imageLoader = delegate.imageLoader as ImageLoaderImpl
        imageLoader.enqueue(delegate.initialRequest)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val delegate = this.delegate ?: return
        // Cancels the delegate's job, then removes the target, if it observes the lifecycle, and
        // the delegate itself from the lifecycle.
        delegate.job.cancel(null)
        delegate.target.let { target ->
            if (target is RequestLifecycleObserver) {
                delegate.lifecycle.removeObserver(target)
            }
            delegate.lifecycle.removeObserver(delegate)
        }
    }
}
