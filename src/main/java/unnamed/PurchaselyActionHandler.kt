/*
 * Handles paywall actions by their ordinal. Ordinal 3 stores the action parameters and a result
 * callback on the host, then starts subscription creation in a main-thread coroutine. Ordinal 1
 * asks the subscription screen to require a subscription. Every other action logs, finishes the
 * screen when its value is "close", and reports success to processAction.
 */
package unnamed

import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import io.purchasely.ext.PLYPresentationAction
import io.purchasely.ext.PLYPresentationActionParameters
import io.purchasely.ext.PLYPresentationInfo
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaselyActionHandler(private val host: PlanPurchaseHandler) :
    Function4<PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit, Unit> {
    override fun invoke(
        view: PLYPresentationInfo?,
        action: PLYPresentationAction,
        parameters: PLYPresentationActionParameters,
        processAction: (Boolean) -> Unit
    ) {
        when (action.ordinal) {
            3 -> {
                // Both fields are set before the coroutine starts, so the subscription flow can
                // read the parameters and later pass its result back through onResult.
                host.plyParameters = parameters
                // The paywall learns the outcome only when the host calls onResult, which forwards
                // isSuccess.
                host.onResult = { processAction(it.isSuccess) }
                // Each purchase gets a new scope on the Main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    CoroutineLauncher.withContext(coroutineContext, CreateSubscriptionCoroutine(host, null))
                }
            }

            1 -> {
                // A login asked from the paywall opens the screen's sign-in (or reconnect) flow.
                host.planListener?.let { (it as SubscriptionActivity).requireSubscription() }
            }

            else -> {
                // Debug log of the action and its parameters
                action.value
                Objects.toString(parameters)
                Logger.log()
                if (action.value == "close") {
                    // The listener has to be a SubscriptionActivity, otherwise the cast throws.
                    host.planListener?.let { (it as SubscriptionActivity).finish() }
                }
                // Any action other than ordinals 1 and 3 is reported as handled, close included.
                processAction(true)
            }
        }
    }
}
