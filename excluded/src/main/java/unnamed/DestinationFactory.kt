package unnamed

import androidx.fragment.app.FragmentActivity

class DestinationFactory(
    val id: String,
    val userInfoController: CacheEditor,
    val kind: Int
) : PresenterFactory {
    override fun createPresenter(
        activity: FragmentActivity,
        analytics: ClientConfig,
        appInfo: AppInfo?
    ): ConnectorButton {
        // Any kind other than 0 or 1, including negatives, yields ShopConnectorView; all receive
        // the same arguments in the same order.
        return when (kind) {
            0 -> EmailAuthConnector(id, activity, appInfo, userInfoController, analytics)
            1 -> PartnerConnector(id, activity, appInfo, userInfoController, analytics)
            else -> ShopConnectorView(id, activity, appInfo, userInfoController, analytics)
        }
    }
}
