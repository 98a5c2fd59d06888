/*
 * Suspends a coroutine through the Delay implementation of its dispatcher, falling back to
 * DefaultDelay when the dispatcher is not a Delay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class DelayHelper {
    companion object {
        @JvmStatic
        fun dispatcherOf(context: CoroutineContext): Delay {
            val dispatcher = (context[ContinuationInterceptor] as? Delay)
            return dispatcher ?: DefaultDelay
        }

        @JvmStatic
        public suspend fun delay(timeMillis: Long) {
            // Zero or negative times return without suspending. Long.MAX_VALUE suspends without
            // scheduling a resume, so only cancellation ends that wait.
            if (timeMillis <= 0L) return

            suspendCancellableCoroutine<Unit> { continuation ->
                if (timeMillis < Long.MAX_VALUE) {
                    dispatcherOf(continuation.context).scheduleResumeAfterDelay(timeMillis, continuation)
                }
            }
        }
    }
}
