package unnamed

/** Receives a purchased or restored plan and hands it to the handler's pending result. */
class PlanCallback(private val handler: PlanPurchaseHandler) : (Any?) -> Unit {
    override fun invoke(plan: Any?) {
        handler.onResult(Result.success(plan))
    }
}
