/*
 * Email connector button that builds sign-in and sign-up views and handles deep-link actions for
 * magic-link login and password reset. Both views' buttons open EmailSignInFragment2 through the
 * host activity's controller. Deep-link tokens go to a HomeViewModel shared by the whole activity.
 * On construction it starts two coroutines in the activity's lifecycleScope: one restarts a
 * ConnectionResumeListenerJob each time the activity resumes, and one feeds every connectionState
 * value to a ConnectionStateHandler. That same flow is exposed as stateFlow. show, restoreState
 * and saveState do nothing.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.repeatOnLifecycle
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.kiosque.tvgrandeschaines.databinding.PmcViewEmailSigninConnectorBinding
import com.telsanex.kiosque.tvgrandeschaines.databinding.PmcViewEmailSignupConnectorBinding
import com.torvito.android.v4.ui.connector.ConnectionState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class EmailAuthConnector(
    val connectorId: String,
    val activity: FragmentActivity,
    private val storeToken: AppInfo?,
    private val authNavigator: CacheEditor,
    private val authTracking: ClientConfig,
) : ConnectorButton, ServiceConnector {

    public var listener: ServiceConnector.Listener? = null
    public lateinit var connectorCallback: ConnectorCallback

    /**
     * The provider is scoped to the activity, so every connector on one activity gets the same
     * HomeViewModel; the initializer runs only when no instance exists yet, and the lazy delegate
     * builds it on first access.
     */
    public val viewModel: HomeViewModel by lazy {
        val factory = ViewModelProvider(activity, viewModelFactory { initializer { HomeViewModel(storeToken, authNavigator) } })
        factory.get(HomeViewModel::class.java)
    }

    init {
        activity.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the activity drops below RESUMED and runs
            // it again on the next resume, so each resume starts a fresh listener job.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { ConnectionResumeListenerJob(viewModel, activity).start() }
            }
        }
        // A mailed request's answer (the magic link's, the password reset's) shows as a dialog.
        activity.lifecycleScope.launch { viewModel.connectionState.collect(ConnectionStateHandler(this@EmailAuthConnector)) }
    }

    /**
     * This is the same flow the ConnectionStateHandler collects in init.
     */
    override val stateFlow: StateFlow<ConnectionState>
        get() = viewModel.connectionState

    override val id: String
        get() = connectorId

    override fun show() {
    }

    override fun createSignUpView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View =
        PmcViewEmailSignupConnectorBinding.inflate(layoutInflater, parentView, false)
            .apply {
                buttonSignUpWithEmail.setOnClickListener {
                    // Sign-up passes SIGN_UP with isSignup true; the sign-in button passes SIGN_IN
                    // with false.
                    showEmailScreen(EmailSignInFragment2.Type.SIGN_UP, true)
                }
            }.root

    override fun createLoginView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View =
        PmcViewEmailSigninConnectorBinding.inflate(layoutInflater, parentView, false)
            .apply {
                buttonSignInWithEmail.setOnClickListener {
                    showEmailScreen(EmailSignInFragment2.Type.SIGN_IN, false)
                }
            }.root

    /**
     * Compares the action with string resources; returning false lets the caller offer the token
     * elsewhere. For example, the reset-password host action tracks the page
     * "account/password-lost", passes the token to resetPassword and returns true.
     */
    override fun handleAction(actionToken: ParcelableActionToken): Boolean {
        return when (actionToken.action) {
            activity.getString(R.string.pmc_deeplink_host_connect) -> {
                (authTracking as ConnectorTracker).trackLogin(activity, "MagicLink")
                viewModel.connectionMagicLink(actionToken.token)
                true
            }
            activity.getString(R.string.pmc_deeplink_host_reset_password) -> {
                authTracking.trackPage(activity, "account/password-lost")
                viewModel.resetPassword(actionToken.token)
                true
            }
            else -> false
        }
    }

    /**
     * Nothing happens if the activity is not a ConnectorHost or its controller() is null;
     * otherwise the fragment is shown over the current screenState value under the tag
     * "EmailUIConnector".
     */
    public fun showEmailScreen(origin: EmailSignInFragment2.Type, isSignup: Boolean) {
        (activity as? ConnectorHost)?.controller()?.let {
            it.showFragment(
                it.screenState.value,
                "EmailUIConnector",
                EmailSignInFragment2.newInstance(origin, isSignup),
            )
        }
    }

    public fun requestEmailLogin(email: String) {
        viewModel.requestEmailLogin(email)
    }

    /** The sign-up form's email and password sign in through the view model's password login. */
    public fun submitLogin(email: String, password: String) {
        // Launched in viewModelScope, so the login runs until the view model is cleared rather
        // than following a view's lifecycle.
        viewModel.viewModelScope.launch { viewModel.connectionLoad(email, password) }
    }

    override fun restoreState(bundle: Bundle) {
    }

    override fun saveState(bundle: Bundle) {
    }
}
