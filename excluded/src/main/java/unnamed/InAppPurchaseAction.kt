/*
 * Starts an in-app billing flow for one SKU as a resumable coroutine body. invoke creates a fresh
 * instance and runs it from label 0. Whether the billing call completes at once or suspends, the
 * caller receives its result wrapped in a ResultBox.
 */
package unnamed

import android.app.Activity
import com.telsanex.bliss.billing.InAppHelper
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class InAppPurchaseAction(
        val helper: InAppHelper,
        val activity: Activity,
        val sku: String,
        continuation: Cont
) : SuspendLambda(1, continuation), Function1<Cont, Any?> {
    var label: Int = 0

    override fun create(completion: Cont): Cont {
        return InAppPurchaseAction(helper, activity, sku, completion)
    }

    override operator fun invoke(continuation: Cont): Any? {
        return (create(continuation) as InAppPurchaseAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val resultCode: Any?
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                // The product type passed is "inapp". This instance is the continuation, so a
                // later resume comes back here with label 1.
                resultCode = helper.launchBillingFlow(activity, sku, "inapp", null, this)
                if (resultCode === suspended) {
                    return suspended
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                // A resumed result arrives wrapped in ResultBox and is unwrapped here, so both
                // paths wrap exactly once at the return.
                resultCode = (result as ResultBox).value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return ResultBox(resultCode)
    }
}
