package unnamed

import com.telsanex.bliss.billing.InAppHelper

/**
 * Runs the connection block of this helper.
 */
suspend fun InAppHelper.runInAppHelperCoroutine() {
    withConnection(ConnectionBlock(this, null))
}
