package unnamed

import android.app.Activity

/** What MagicLinkFragment gathers once its view is built, for its listeners and onDestroyView. */
class MagicLinkBinding {
    var views: MagicLinkViews? = null
    var activity: Activity? = null
    var analytics: ClientConfig? = null
    var viewModel: MagicLinkViewModel? = null
    var loginTracker: EmailAuthConnector? = null
    var layoutWatcher: InputLayoutsTextWatcher? = null
    var emailWatcher: EmailTextWatcher? = null

    /**
     * Reflects the shared step: when another step (CreateAccountFragment) hands back to the
     * magic link with the email it took as the view model's token, the email field shows it.
     */
    fun reflectState(state: AuthFlowType) {
        val email = viewModel?.token
        if (state == AuthFlowType.MAGIC_LINK && email != null && views?.email?.text?.toString() != email) {
            views?.email?.setText(email)
        }
    }
}
