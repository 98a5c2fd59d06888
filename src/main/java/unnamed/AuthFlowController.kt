/*
 * Runs the screens of an authentication flow inside one activity. screenState holds the current
 * AuthStatus, and each show method sets it and then commits a tagged fragment into uiContainer.
 * handleScreen and navigateBack choose which show method to call for a status. The status and the
 * connector presenters are written to a Bundle by saveState and read back by restoreState. The
 * first screen is shown only after the activity has started.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torvito.android.v4.ui.connector.ConnectorGroup
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.flow.MutableStateFlow

class AuthFlowController(
    val activity: FragmentActivity,
    val progressView: ProgressView,
    private val userInfo: Flow<*>,
    private val analytics: ClientConfig,
    private val uiContainer: FrameLayout,
    val connectors: List<AuthSession2>,
    val args: AuthArgs
) : LoadingState, ProgressView {

    /**
     * Starts as AuthStatusSignIn when args.startWithSignIn is true, otherwise as
     * AuthStatusSelector; every show method overwrites it before touching fragments, so it names
     * the last screen requested even when no fragment was added.
     */
    val screenState = MutableStateFlow<AuthStatus>(
        value = when (args.startWithSignIn) {
            true -> AuthStatusSignIn
            else -> AuthStatusSelector
        }
    )

    /**
     * Wraps a mutable copy of connectors; showProfile reads only its first connector.
     */
    private val connectorRegistry = PathSegmentQueue(connectors.toMutableList<Any>())

    val screenStateFlow = MappedFlow(screenState, 5)

    /**
     * Creates one presenter per connector, in the order of connectors, when the controller is
     * constructed; saveState and restoreState pass the same Bundle to this group.
     */
    val connectorGroup = ConnectorGroup(connectors.map {
        it.connectorFactory().createPresenter(activity, analytics, args.request)
    })

    init {
        activity.lifecycleScope.launch {
            // The first screen waits for the activity's start, so that a screen restored in
            // onCreate (restoreState) is kept.
            activity.withStarted { }
            // Runs in the activity's lifecycleScope, so observation stops when the activity is
            // destroyed.
            ScreenObserver(this@AuthFlowController).observeUi(
                screenStateFlow = screenStateFlow
            )
        }
    }

    fun restoreState(state: Bundle) {
        // A null result means no status was saved, and the current screen stays as it is; an
        // AuthStatusFromOrigin also shows nothing here.
        when (val savedScreenState = state.getParcelableCompat<AuthStatus>(UI_ORCHESTRATOR_STATE)) {
            null -> Unit
            // A saved logged-out status ends the flow and does not re-show its screen.
            AuthStatusLoggedOut -> ViewModelScopes.finishFlow(this)
            // Restoring always passes true, so the restored status is AuthStatusSignIn again.
            AuthStatusSignIn -> showSignIn(true)
            AuthStatusNewUser -> showSignUp()
            is AuthStatusProfile -> showProfile()
            AuthStatusSelector -> showConnectionSelector()
            is AuthStatusFromOrigin -> Unit
        }
        connectorGroup.restoreState(state)
    }

    /**
     * The status is stored under the same key that restoreState reads.
     */
    fun saveState(state: Bundle) {
        state.putParcelable(UI_ORCHESTRATOR_STATE, screenState.value)
        connectorGroup.saveState(state)
    }

    /**
     * Sign-in goes back through handleScreen, which can show the profile instead of the selector
     * when the service is connected; logged-out and new-user go straight to the selector; profile
     * and selector have no back step.
     */
    fun navigateBack() = when (val currentScreenState = screenState.value) {
        AuthStatusSignIn ->
            handleScreen(AuthStatusSelector)
        AuthStatusLoggedOut, AuthStatusNewUser ->
            showConnectionSelector()
        is AuthStatusFromOrigin ->
            handleScreen(currentScreenState.origin)
        else -> Unit
    }

    override fun setProgressVisible(visible: Boolean) {
        progressView.setProgressVisible(visible)
    }

    /**
     * The show methods that handleScreen calls set screenState again, so
     * navigateTo(AuthStatusSelector) while connected ends with AuthStatusProfile.
     */
    fun navigateTo(nextScreenState: AuthStatus) {
        screenState.value = nextScreenState
        handleScreen(nextScreenState = screenState.value)
    }

    /**
     * Wraps origin so that navigateBack can return to it; unlike the show methods, the fragment is
     * committed without first checking for one with the same tag.
     */
    fun showFragment(origin: AuthStatus, tag: String, fragment: Fragment) {
        screenState.value = AuthStatusFromOrigin(origin)
        activity.supportFragmentManager.commitFragment(uiContainer.id, fragment, tag)
    }

    fun showProfile() {
        Logger.debug("""profile: ${args.profileTarget}""")
        // The status is set before the checks below, so it becomes AuthStatusProfile even when no
        // fragment is added.
        screenState.value = AuthStatusProfile()
        val fragmentManager = activity.supportFragmentManager
        val profileTarget = args.profileTarget
        val connector = connectorRegistry.firstConnector()
        // The first connector must be an AccountConnector or the cast throws; with no connector or
        // no account, nothing is shown.
        if (connector != null && (connector as AccountConnector).account != null) {
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG_PROFILE) == null) {
                // A profileTarget of "newsletters" opens the newsletter step; any other value,
                // null included, opens the profile step.
                fragmentManager.commitFragment(
                    containerResId = uiContainer.id,
                    fragment = ProfileFragment.newInstance(if (profileTarget == "newsletters") ProfileStep.Newsletter else ProfileStep.Profile),
                    tag = FRAGMENT_TAG_PROFILE
                )
            }
        }
        // Cleared after every call, so the target only affects the first showProfile after it is
        // set.
        args.profileTarget = null
    }

    fun handleScreen(nextScreenState: AuthStatus) {
        when (nextScreenState) {
            AuthStatusLoggedOut -> {
                ViewModelScopes.finishFlow(this)
            }
            AuthStatusSignIn -> {
                showSignIn(true)
            }
            AuthStatusNewUser -> {
                showSignUp()
            }
            is AuthStatusProfile -> {
                showProfile()
            }
            AuthStatusSelector -> {
                // ServiceHolder.instance must be set before a selector status is handled, or the
                // !! throws.
                if (ServiceHolder.instance!!.isConnected()) {
                    showProfile()
                } else {
                    showConnectionSelector()
                }
            }
            is AuthStatusFromOrigin -> Unit
        }
    }

    /**
     * The selector fragment is built from args.displayConfig and added only if none tagged
     * "selector" exists.
     */
    fun showConnectionSelector() {
        screenState.value = AuthStatusSelector
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECTOR) == null) {
            fragmentManager.commitFragment(
                containerResId = uiContainer.id,
                fragment = SelectConnectionFragment.newInstance(displayConfig = args.displayConfig),
                tag = FRAGMENT_TAG_SELECTOR
            )
        }
    }

    fun showSignIn(isSignIn: Boolean) {
        // isSignIn only picks the status; the fragment below is created for AuthStatusLoggedOut in
        // both cases.
        screenState.value = if (isSignIn) {
            AuthStatusSignIn
        } else {
            AuthStatusLoggedOut
        }
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG_SIGN_IN) == null) {
            fragmentManager.commitFragment(
                containerResId = uiContainer.id,
                fragment = LoginSelectorFactory.create(AuthStatusLoggedOut),
                tag = FRAGMENT_TAG_SIGN_IN
            )
        }
    }

    fun showSignUp() {
        screenState.value = AuthStatusNewUser
        val fragmentManager = activity.supportFragmentManager
        // Sign-up has its own tag, so a sign-in fragment already present does not stop it being
        // added.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG_SIGN_UP) == null) {
            fragmentManager.commitFragment(
                containerResId = uiContainer.id,
                fragment = LoginSelectorFactory.create(AuthStatusNewUser),
                tag = FRAGMENT_TAG_SIGN_UP
            )
        }
    }

    private companion object {
        const val UI_ORCHESTRATOR_STATE = "UI_ORCHESTRATOR_STATE"
        const val FRAGMENT_TAG_PROFILE = "PMCProfile"
        const val FRAGMENT_TAG_SELECTOR = "selector"
        const val FRAGMENT_TAG_SIGN_IN = "signin"
        const val FRAGMENT_TAG_SIGN_UP = "signup"
    }
}
