/*
 * Starts collecting a flow into a shared state, and the sharing mode decides when collection
 * begins. The eager mode collects at once. The lazy mode first waits for the state's subscription
 * count to pass SubscriberCountCheck, then collects. Any other mode turns the subscription count
 * into distinct commands and hands them to a CommandHandler. The body is a resumable state
 * machine: label records which suspending call was made, so a later invokeSuspend continues from
 * that point.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DispatcherCollectContinuation(
	@JvmField val dispatcher: SharingMode,
	@JvmField val collector: FlowSource,
	@JvmField val flowValue: SharedState,
	@JvmField val any: Any?,
	continuation: Cont?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

	/**
	 * 0 before the first run; 1 to 4 name the suspending call this body is waiting on.
	 */
	@JvmField
	var label: Int = 0

	override fun create(value: Any?, completion: Cont): Cont =
		DispatcherCollectContinuation(dispatcher, collector, flowValue, any, completion)

	override fun invoke(p1: Any?, p2: Any?): Any? =
		(create(p1 as CoroutineScope, p2 as Cont) as DispatcherCollectContinuation).invokeSuspend(Unit)

	// Labels 1, 3 and 4 end the collection; label 2 resumes after the first subscriber appeared
	override fun invokeSuspend(result: Any?): Any? {
		val suspended = COROUTINE_SUSPENDED
		val currentLabel = this.label
		val collector = this.collector
		val flowValue = this.flowValue
		if (currentLabel != 0) {
			if (currentLabel == 1) {
				ResultChecks.throwOnFailure(result)
				return Unit
			}
			if (currentLabel != 2) {
				if (currentLabel != 3 && currentLabel != 4) {
					// Any label outside 0 to 4 means resume arrived without a prior start.
					throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}
				ResultChecks.throwOnFailure(result)
				return Unit
			}
			ResultChecks.throwOnFailure(result)
		} else {
			ResultChecks.throwOnFailure(result)
			val eager = SharingModes.eager
			val ds = this.dispatcher
			if (ds === eager) {
				this.label = 1
				if (collector.collect(flowValue, this) === suspended) {
					return suspended
				}
				return Unit
			}
			if (ds !== SharingModes.lazy) {
				val commands = CoroutineLauncher.distinctValues(ds.command((flowValue as SharedFlowBase).subscriptionCount()))
				val handler = CommandHandler(collector, flowValue, any, null)
				this.label = 4
				if (CoroutineLauncher.collectLatest(commands, handler, this) === suspended) {
					return suspended
				}
				return Unit
			}
			val subscriptionCount = (flowValue as SharedFlowBase).subscriptionCount()
			val predicate = SubscriberCountCheck(2, null)
			this.label = 2
			if (CoroutineLauncher.firstMatching(subscriptionCount, predicate, this) === suspended) {
				return suspended
			}
		}
		// Reached straight after the lazy wait returns without suspending, and also when resumed
		// at label 2.
		this.label = 3
		if (collector.collect(flowValue, this) === suspended) {
			return suspended
		}
		return Unit
	}
}
