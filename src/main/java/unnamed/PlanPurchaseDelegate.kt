package unnamed

/** Runs plan purchases and reports to the screen registered as its listener. */
interface PlanPurchaseDelegate {
    var planListener: PlanListener?

    fun registerListener(listener: PlanListener)
}
