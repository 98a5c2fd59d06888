/*
 * Fetches an access token for an issue. fetchApiToken resolves the display type, then builds a
 * request body from the right's provider: the receipt of a matching store purchase, auth params
 * from the account provider, a stored email with its decoded password, or a bare object. With no
 * body it calls the ticket-by-hash lookup; otherwise it posts the body with the display type. Any
 * failure is logged and yields null.
 */
package unnamed

import android.util.Base64
import com.android.billingclient.api.Purchase
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.network.model.APIToken
import com.telsanex.bliss.network.model.body.APIPrismashopData
import com.telsanex.bliss.network.model.body.APIReceipt

class PurchaseStore(
    private val blissAPI: ApiService,
    private val inAppHelper: InAppHelper,
    private val rightsDataSource: IssueRightsRepository,
    private val accountHelper: AccountHelper,
) {
    /** The bliss API, as the rights sync (AccountReceiptSender) sends its receipts through it. */
    val api: ApiService get() = blissAPI

    suspend fun fetchApiToken(issue: Issue, right: IssueWithRight?): APIToken? {
        val displayType: String = rightsDataSource.resolveDisplayType(issue)

        // A null right or an unmatched provider gives a null body, which selects the lookup
        // without a body below.
        val body = right?.run {
            when (rightProvider) {
                ("android") ->
                    rightProductId?.let { productId ->
                        inAppHelper.findPurchase(productId)?.toPurchaseBody()
                    }
                ("pmc") -> {
                    with(accountHelper) {
                        val providerId = getProviderId()
                        with(provider) { buildAuthParams(providerId) }
                    }
                }
                ("prismashop") -> {
                    val subscriptionPalette = with(accountHelper) {
                        provider.accountStore.accountInfoStorage
                    }
                    if (subscriptionPalette.hasAccount()) {
                        val accountManager = subscriptionPalette
                        val email = accountManager.getAccountInfo("USER_PMS_EMAIL")
                        val encodedPwd = accountManager.getAccountInfo("USER_PMS_PASSWORD")
                        // The password is stored Base64-encoded and is decoded as UTF-8. Both it
                        // and the email must be present, or the body is null.
                        val plainPwd = encodedPwd?.let {
                            String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8)
                        }
                        if (email != null && plainPwd != null) {
                            APIPrismashopData(email, plainPwd)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                ("source") -> Any()
                else -> {
                    null
                }
            }
        }

        Logger.log(displayType, body)

        return try {
            val token = if (body == null) {
                blissAPI.getTicketByHash(issue.id)
            } else {
                blissAPI.postTicketByHash(displayType, issue.id, null, body)
            }

            token

        } catch (t: Throwable) {
            Logger.error()
            null
        }
    }
}

/** The store purchase as the ticket request takes it: its receipt, as ObserveRightsTask sends it. */
private fun Purchase.toPurchaseBody() = APIReceipt(purchaseToken, products.first(), purchaseTime, null, null, packageName)
