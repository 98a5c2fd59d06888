/*
 * Decides how a plan purchase proceeds: when the gate is available it asks the eligibility API
 * about the mobile-subscription kind and buys the plan directly if eligible; when not eligible, or
 * when the gate is unavailable, it shows the purchase choice on the plan listener.
 */
package unnamed

import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CreateSubscriptionCoroutine(
  val handler: PlanPurchaseHandler,
  completion: Cont?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

  var label: Int = 0

  override fun create(value: Any?, completion: Cont): Cont =
      CreateSubscriptionCoroutine(handler, completion)

  override fun invoke(p1: Any?, p2: Any?): Any? =
      (create(p1 as CoroutineScope, p2 as Cont) as CreateSubscriptionCoroutine).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    var outcome = result
    val handler = handler
    run check@{
      when (label) {
        0 -> {
          ResultChecks.throwOnFailure(outcome)
          // Without an available gate, fall through to the purchase choice below.
          if (!handler.gate.isAvailable()) return@check

          label = 1

          val gate = handler.gate
          val list = listOf(SubscriptionKind.CREATE_MOBILE_SUBSCRIPTION)
          // Suspends on the eligibility call; the Boolean arrives as outcome either here or
          // through branch 1 on resume.
          outcome = gate.repository.api.isEligible("pmc", list, this)
          if (outcome === suspended) return suspended
        }
        1 -> ResultChecks.throwOnFailure(outcome)
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }

      if (outcome as Boolean) {
        PlanPurchaseHandler.purchasePlan(handler)
        return Unit
      }
    }

    val view = handler.planListener
    // With no plan listener attached, nothing is shown and the coroutine simply returns.
    if (view != null) {
      (view as SubscriptionActivity).showPurchaseChoice(PurchaseAction(5, handler), PurchaseAction(6, handler))
    }

    return Unit
  }
}
