/*
 * Turns a service call into the value its method returns. Mode 0 returns the delegate's adapted
 * call unchanged. Any other mode treats the method as suspending: it enqueues the adapted call and
 * suspends the caller until the callback resumes it.
 */
package unnamed

class SuspendCallInvoker(
  requestSpec: RequestSpec,
  callFactory: CallFactory,
  responseConverter: ResponseConverter,
  private val delegate: CallAdapterStrategy,
  private val callMode: Int
) : SuspendCallBase(requestSpec, callFactory, responseConverter) {
  override fun call(call: ServiceCall, args: Array<Any?>): Any? {
    when (callMode) {
      0 -> {
        return delegate.adapt(call)
      }

      else -> {
        val adapted = delegate.adapt(call) as AdaptedCall
        // The caller's continuation is passed as the last argument
        val frame = args[args.size - 1] as SuspendFrame
        return try {
          val continuation = CancellableFrame(1, intercepted(frame))
          // The cancellation handler is registered before enqueue, so it is already in place when
          // any callback can resume the continuation.
          continuation.invokeOnCancellation(CancelCallHandler(adapted, 2))
          adapted.enqueue(ResumeCallback(continuation, 2))
          continuation.getResult()
        } catch (e: Exception) {
          // Setup failures are rethrown through suspendAndThrow with the caller's frame, not
          // thrown directly.
          suspendAndThrow(e, frame)
        }
      }
    }
  }
}
