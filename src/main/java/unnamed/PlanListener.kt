package unnamed

/** The screen that the plan purchase reports its messages to. */
interface PlanListener {
    fun showMessage(message: MultiTypeHolder, data: AccountDataHolder)
}
