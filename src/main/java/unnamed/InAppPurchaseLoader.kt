/*
 * Builds a product-details query for a single product id and suspends on the billing client's
 * queryProductDetails, then returns its result.
 */
package unnamed

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.telsanex.bliss.billing.InAppHelper

private suspend fun InAppHelper.loadInAppProducts(productId: String): Any? {
    val client = billingClient.value
    val queryBuilder = QueryProductDetailsParams.newBuilder()
    val product = QueryProductDetailsParams.Product.newBuilder()
    product.setProductId(productId)
    // "inapp" limits the query to one-time products rather than subscriptions.
    product.setProductType("inapp")
    queryBuilder.setProductList(listOf(product.build()))
    val query = queryBuilder.build()
    return client.queryProductDetails(query)
}
