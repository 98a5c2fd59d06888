/*
 * Tracker for prismashop whose connectorFactory returns one lazily created DestinationFactory on
 * every call.
 */
package unnamed

class ShopService(
    tokenController: AccountController
) : ActivityTracker("prismashop", tokenController) {
    private val service by lazy { DestinationFactory(id, sessionHolder, 2) }
    override fun connectorFactory(): PresenterFactory = service
}
