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
}
