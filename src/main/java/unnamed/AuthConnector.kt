package unnamed

/**
 * The Facebook connector, NetworkModule's third (after the email and Google ones, before the
 * shop): its button is FacebookConnectorButton, a stand-in that offers one on a TV only.
 */
class AuthConnector(
    tokenController: AccountController
) : ActivityTracker("facebook", tokenController) {
    /** Built on first use and then reused, as the other connectors' factories. */
    private val factory by lazy { PresenterFactory { activity, _, _ -> FacebookConnectorButton(id, activity) } }

    override fun connectorFactory(): PresenterFactory = factory
}
