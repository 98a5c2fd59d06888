/*
 * Runs one dispatched coroutine step as a queued task: run takes the pending state from the
 * subclass, installs the continuation's thread context, resumes the continuation with a value, an
 * exception or the job's cancellation, and then restores the context. Any throwable escaping that
 * path is wrapped in CoroutinesMachineryError and sent to the exception reporter of the delegate's
 * context.
 */
package unnamed

import java.util.concurrent.CancellationException

abstract class DispatchedCoroutineTask<T>(
    @JvmField var resumeMode: Int
) : QueuedTask(0L, TaskModes.NON_BLOCKING) {

    abstract fun getDelegate(): TaskContinuation<T>

    abstract fun takeState(): Any?

    abstract fun resumeCancelled(state: Any?, cancellation: CancellationException)

    /**
     * A FailedState yields its cause; any other state, including null, counts as success and
     * returns null.
     */
    open fun exceptionOf(value: Any?): Throwable? {
        val state = value as? FailedState
        return state?.cause
    }

    @Suppress("UNCHECKED_CAST")
    open fun unboxResult(value: Any?): T {
        return value as T
    }

    /**
     * Reports an exception thrown while running the task or while finishing it.
     */
    fun handleCoroutineException(
        exception: Throwable?,
        fatalException: Throwable?
    ) {
        // Both null means nothing to report; with both present the second becomes suppressed in
        // the first, so the !! below never fails.
        if (exception == null && fatalException == null) return
        if (exception != null && fatalException != null) {
            exception.addSuppressed(fatalException)
        }
        val finalException = (exception ?: fatalException)!!
        val reason = CoroutinesMachineryError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            finalException)
        CoroutineExceptionReporter.report(getDelegate().context, reason)
    }

    override fun run() {
        val taskContext = this.taskContext
        try {
            @Suppress("UNCHECKED_CAST")
            val delegate = getDelegate() as DispatchedContinuationImpl<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            // update returns the previous thread context value; NO_ELEMENTS means nothing was
            // installed, so no undispatched completion needs updating.
            val oldValue = ThreadContexts.update(context, countOrElement)
            val undispatchedCompletion = if (oldValue !== ThreadContexts.NO_ELEMENTS) {
                UndispatchedSupport.updateCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val jobContext = continuation.context
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = exceptionOf(state)
                // The job is consulted only for cancellable modes and only when the state is not a
                // failure, so a failed state resumes with its own exception.
                val job = if (exception == null && ResumeModes.isCancellable(resumeMode)) jobContext[JobKeys.KEY] as ActiveJob?
                else null
                when {
                    // An inactive job overrides the state: resumeCancelled sees it first, then the
                    // continuation fails with the job's cancellation exception.
                    job != null && !job.isActive() -> {
                        val cause = (job as JobSupportImpl).getCancellationException()
                        resumeCancelled(state, cause)
                        continuation.resumeWith(Result.failure(cause))
                    }
                    exception != null -> continuation.resumeWith(Result.failure(exception))
                    else              -> continuation.resumeWith(Result.success(unboxResult(state)))
                }
            } finally {
                // The thread context is restored here unless an undispatched completion keeps it.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContexts.restore(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // Throwables from resuming or restoring the context end here; the return keeps the
            // normal-path report below from running too.
            val result = runCatching { taskContext!!; Unit }
            handleCoroutineException(e, result.exceptionOrNull())
            return
        }
        val result = runCatching { taskContext!!; Unit }
        handleCoroutineException(null, result.exceptionOrNull())
    }
}
