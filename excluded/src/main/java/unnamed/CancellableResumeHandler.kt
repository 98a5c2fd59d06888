/*
 * invoke casts its argument and hands it to j, which routes the value continuation.q gives either
 * into the segment's state or to continuation.r.
 */
package unnamed

class CancellableResumeHandler(@JvmField val continuation: lt0) : f54() {
    override fun invoke(cause: Any?) {
        j(cause as Throwable?)
    }

    override fun j(cause: Throwable?) {
        val job = i()
        val exception = continuation.q(job)

        if (continuation.z()) {
            val segment = continuation.d as DispatchedContinuation

            // Retries on lost swaps: of6.b becomes the exception and j returns; a stored Throwable
            // also returns; any other state is cleared to null first.
            while (true) {
                val state = DispatchedContinuation.h.get(segment)
                if (state == of6.b) {
                    if (DispatchedContinuation.h.compareAndSet(segment, of6.b, exception)) {
                        return
                    }
                    continue
                }

                if (state is Throwable) {
                    return
                }

                if (DispatchedContinuation.h.compareAndSet(segment, state, null)) {
                    break
                }
            }
        }

        continuation.r(exception)
        if (!continuation.z()) {
            continuation.n()
        }
    }
}
