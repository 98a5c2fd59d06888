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
        // Any kind other than 0 yields ShopConnectorView (kind 1, the partner button, stands in
        // DestinationFactoryPartnerRole); all receive the same arguments in the same order.
        return when (kind) {
            0 -> EmailAuthConnector(id, activity, appInfo, userInfoController, analytics)
            else -> ShopConnectorView(id, activity, appInfo, userInfoController, analytics)
        }
    }
}
