package unnamed

import io.purchasely.ext.PLYError

/**
 * Receives the answer of a plan lookup: kind 0 is the plan found, kind 1 the store's error. Both
 * go to the handler's pending result.
 */
class PlanFetchCallback(private val handler: PlanPurchaseHandler, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            handler.onResult(Result.success(value))
        } else {
            handler.onResult(Result.failure<Any?>(value as? PLYError ?: PLYError("Plan not found")))
        }
    }
}
