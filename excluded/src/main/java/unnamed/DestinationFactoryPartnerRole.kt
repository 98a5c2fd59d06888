package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * DestinationFactory's kind 1 (the partner connector's button), moved out of it line for line: no
 * file builds DestinationFactory with kind 1 (EmailAuthFlow builds kind 0, ShopService kind 2),
 * and PartnerConnector is in no file.
 */
class DestinationFactoryPartnerRole(
    val id: String,
    val userInfoController: CacheEditor,
    val kind: Int
) : PresenterFactory {
    override fun createPresenter(
        activity: FragmentActivity,
        analytics: ClientConfig,
        appInfo: AppInfo?
    ): ConnectorButton {
        return when (kind) {
            1 -> PartnerConnector(id, activity, appInfo, userInfoController, analytics)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
