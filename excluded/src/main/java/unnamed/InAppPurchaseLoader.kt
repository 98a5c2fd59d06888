package unnamed

import com.telsanex.bliss.billing.InAppHelper

private suspend fun InAppHelper.loadInAppProducts(productId: String): Any? {
    val client = billingClient
    val queryBuilder = ProductQueryBuilder()
    // The query holds exactly one product, of the one-time purchase type "inapp".
    val product = ProductEntryBuilder(null)
    product.productId = productId
    product.productType = "inapp"
    queryBuilder.setProducts(ReadOnlyLists.of(product.build()))
    val query = ProductQuery(queryBuilder)
    return client.queryProducts(query)
}
