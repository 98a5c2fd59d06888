package unnamed

class EmailAuthFlow(
  tokenController: AccountController,
) : ActivityTracker("Email", tokenController) {
  /**
   * Built on first access and then reused, so every connectorFactory call returns the same instance.
   */
  private val authState: PresenterFactory by lazy {
    DestinationFactory(id, sessionHolder, 0)
  }

  override fun connectorFactory(): PresenterFactory = authState
}
