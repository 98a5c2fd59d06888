/*
 * Ties an IssueHelper to the app process lifecycle, then keeps collecting the account helper's
 * flowScope with a FlowValueHandler. The collection is expected to run as long as its source
 * lives, so the body throws if it ever returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import androidx.lifecycle.ProcessLifecycleOwner
import com.telsanex.bliss.helpers.IssueHelper
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class IssueHelperSuspendAction(
	@JvmField val issueHelper: IssueHelper,
	continuation: Cont?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

	@JvmField
	var label: Int = 0

	override fun create(value: Any?, completion: Cont): Cont =
		IssueHelperSuspendAction(issueHelper, completion)

	override fun invoke(p1: Any?, p2: Any?): Any? {
		(create(p1 as CoroutineScope, p2 as Cont) as IssueHelperSuspendAction).invokeSuspend(Unit)
		return COROUTINE_SUSPENDED
	}

	// The collection never completes normally
	override fun invokeSuspend(result: Any?): Any? {
		val suspended = COROUTINE_SUSPENDED
		val currentLabel = label
		if (currentLabel != 0) {
			if (currentLabel != 1) {
				throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			ResultChecks.throwOnFailure(result)
		} else {
			ResultChecks.throwOnFailure(result)
			val lifecycleObserver = ProcessLifecycleOwner.get()
			val issueHelper = this.issueHelper
			// Registered before collecting, so lifecycle callbacks reach issueHelper while the
			// collection suspends.
			lifecycleObserver.lifecycle.addObserver(issueHelper)
			val flowScope = (issueHelper.accountHelper as BookmarkSyncManager).flowScope
			val handler = FlowValueHandler(9, issueHelper)
			// Set before the suspending call, so a later resume continues at label 1 and goes
			// straight to the throw.
			label = 1
			if (suspend { flowScope.collect(handler) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
				return suspended
			}
		}
		throw IllegalStateException("the login state never stops")
	}
}
