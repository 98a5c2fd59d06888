package unnamed

class EmailAuthFlow(
  tokenController: AccountController,
) : ActivityTracker("Email", tokenController) {
  /**
   * Built on first access and then reused, so every getState call returns the same instance.
   */
  private val authState: EmailAuthState by lazy {
    EmailAuthState(this)
  }

  override fun getState(): EmailAuthState = authState
}
