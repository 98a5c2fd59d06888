/*
 * Holds the state for buying a plan through Purchasely: presentation parameters, a result
 * callback, and callback objects bound to this handler. purchasePlan reads the plan's vendor id
 * from plyParameters and asks Purchasely for that plan, passing two PlanFetchCallback instances
 * tagged 0 and 1.
 */
package unnamed

import android.content.Context
import io.purchasely.ext.PLYPresentationActionParameters
import io.purchasely.ext.Purchasely

class PlanPurchaseHandler(
    val brandSetup: BrandSetup,
    val context: Context,
    val accountHelper: AccountHelper
) : PlanPurchaseDelegate {
    override var planListener: PlanListener? = null
    var placementId: String? = null
    /**
     * Must be set before purchasePlan runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var plyParameters: PLYPresentationActionParameters
    lateinit var onResult: (Result<*>) -> Unit
    lateinit var planVendorId: String
    val successCallback = PlanCallback(this)
    val errorCallback = PurchaselyActionHandler(this)
    val restoreCallback = PlanCallback(this)
    /** Asked whether the account may buy the plan before the purchase starts. */
    val gate = PurchaseGate()

    override fun registerListener(listener: PlanListener) {
        planListener = listener
    }

    companion object {
        @JvmStatic
        fun purchasePlan(p: PlanPurchaseHandler) {
            val planVendorId = p.plyParameters.plan?.vendorId

            // With no plan or no vendor id, nothing is fetched.
            planVendorId?.let {
                Purchasely.plan(
                    it,
                    PlanFetchCallback(p, 0),
                    PlanFetchCallback(p, 1)
                )
            }
        }
    }
}
