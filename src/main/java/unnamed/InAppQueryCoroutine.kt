package unnamed

import com.telsanex.bliss.billing.InAppHelper

/**
 * Wraps the helper's purchase query in a successful Result; exceptions propagate uncaught.
 */
suspend fun queryInAppPurchases(helper: InAppHelper): Result<Any?> {
    val result = Result.success(helper.queryPurchases())
    return result
}
