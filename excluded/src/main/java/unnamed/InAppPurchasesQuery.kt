package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.telsanex.bliss.billing.InAppHelper

/**
 * Query for in app purchases.
 *
 */
internal class InAppPurchasesQuery {
  /**
   * Holds the billing client lazily through billingClient.value, so the client is only created on
   * the first query.
   */
  private val helper: InAppHelper

  /**
   * Returns the current in-app (not subscription) purchases, or a BillingError in the Result.
   */
  public suspend operator fun invoke(): Result<MutableList<Purchase>, BillingError> {
    return helper.billingClient.value.query(queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build())
  }

  /**
   * Query for in app purchases.
   *
   * @param helper The helper to talk with GPB.
   */
  internal constructor(helper: InAppHelper) {
    this.helper = helper
  }
}
