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

    suspend fun fetchApiToken(issue: Issue, right: IssueWithRight?): APIToken? {
        val displayType: String = rightsDataSource.resolveDisplayType(issue)

        val body = right?.run {
            when (rightProvider) {
                ("android") ->
                    rightProductId?.let { productId ->
                        inAppHelper.findPurchase(productId)?.toPurchaseBody()
                    }
                ("pmc") -> {
                    with(accountHelper as BookmarkSyncManager) {
                        val providerId = payWallProviderId
                        with(provider) { buildAuthParams(providerId) }
                    }
                }
                ("prismashop") -> {
                    val subscriptionPalette = with(accountHelper as BookmarkSyncManager) {
                        val cacheRepository = with(provider) { cacheRepository }
                        cacheRepository.findSubscriptionPalette()
                    }
                    if (subscriptionPalette != null) {
                        val dataSource = (subscriptionPalette as SubscriptionPaletteImpl).tokenController
                        val accountManager = dataSource.accountManager
                        val email = accountManager.getUserData("USER_PMS_EMAIL")
                        val encodedPwd = accountManager.getUserData("USER_PMS_PASSWORD")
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
