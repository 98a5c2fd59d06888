package unnamed

import com.telsanex.bliss.helpers.IssueHelper

class IssueHelperSuspendAction(
	@JvmField val issueHelper: IssueHelper,
	continuation: CoroutineContinuation?
) : CoroutineBlock(2, continuation), Function2<Any?, Any?, Any?> {

	@JvmField
	var label: Int = 0

	override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation =
		IssueHelperSuspendAction(issueHelper, completion)

	/**
	 * Always reports suspended, whatever invokeSuspend returned.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		(create(p1 as ScopeHandle, p2 as CoroutineContinuation) as IssueHelperSuspendAction).invokeSuspend(Unit)
		return SuspendState.COROUTINE_SUSPENDED
	}

	// The collection never completes normally
	override fun invokeSuspend(result: Any?): Any? {
		val suspended = SuspendState.COROUTINE_SUSPENDED
		val currentLabel = label
		if (currentLabel != 0) {
			if (currentLabel != 1) {
				throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			ResultChecks.throwOnFailure(result)
		} else {
			ResultChecks.throwOnFailure(result)
			val lifecycleObserver = LifecycleObserverImpl.instance
			val issueHelper = this.issueHelper
			lifecycleObserver.lifecycleRegistry.a(issueHelper)
			val flowScope = (issueHelper.mapper as BookmarkSyncManager).flowScope
			val handler = FlowValueHandler(9, issueHelper)
			label = 1
			if (flowScope.upstream.collect(handler, this) === suspended) {
				return suspended
			}
		}
		throw KotlinNothingValueException()
	}
}
