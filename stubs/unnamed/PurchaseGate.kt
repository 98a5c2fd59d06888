// Stand-in for the account SDK's purchase-eligibility check (may this account create a mobile
// subscription), a server call that no file holds and that can't be had here. It answers not
// eligible, so no purchase starts from it and the screen's own purchase choice runs.
package unnamed

/** The gate that PlanPurchaseHandler asks before a plan purchase starts. */
class PurchaseGate {
    val repository = Repository()

    fun isAvailable(): Boolean = true

    class Repository {
        val api = EligibilityApi()
    }

    class EligibilityApi {
        /** Called in CreateSubscriptionCoroutine's own form, with its continuation last. */
        @Suppress("UNUSED_PARAMETER")
        fun isEligible(account: String, kinds: List<SubscriptionKind>, completion: Cont): Any? = false
    }
}
