/*
 * Offers a login or a sign-up choice, based on an auth state read once. Each connector from the
 * host's controller may add its own view to the container, and the title and the tracked screen
 * name follow the same state. Back presses finish the activity instead of leaving this fragment.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.telsanex.kiosque.tvgrandeschaines.R

class LoginSelectorFragment: BaseScrollFragment(R.layout.pmc_fragment_login_selector) {

    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * The state is read on first use and reused afterwards, so a later change is not seen while
     * this instance lives.
     */
    private val authState by lazy { getAuthState() }

    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mainActivity = activity

        if (mainActivity != null) {
            val backPressedDispatcher = mainActivity.onBackPressedDispatcher
            // This fragment is the lifecycle owner, so the callback is removed when the fragment
            // is destroyed.
            backPressedDispatcher.addCallback(this, backPressedCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PmcFragmentLoginSelectorBinding.bind(view)
        applyLinks(binding.cguInfoTV)
        // Any other auth state leaves the container empty and the title unchanged.
        if (authState == AuthStatusLoggedOut) {
            // The host must implement ConnectorHost, or this cast throws a ClassCastException.
            val controller = (host as ConnectorHost).controller()
            val connectors = controller.connectorGroup.connectors
            // A connector that returns null adds nothing, so only connectors that provide a view
            // appear.
            connectors.forEach { connector ->
                connector.createLoginView(layoutInflater, binding.signinConnectorContainer)
                    ?.apply { binding.signinConnectorContainer.addView(this) }
            }
            binding.titleTV.setText(R.string.pmc_connect_with)
        } else if (authState == AuthStatusNewUser) {
            val controller = (host as ConnectorHost).controller()
            val connectors = controller.connectorGroup.connectors
            connectors.forEach { connector ->
                connector.createSignUpView(layoutInflater, binding.signinConnectorContainer)
                    ?.apply { binding.signinConnectorContainer.addView(this) }
            }
            binding.titleTV.setText(R.string.pmc_create_account_with)
        }
    }

    override fun onResume() {
        super.onResume()
        if (authState == AuthStatusLoggedOut) {
            AppSession.instance().tracker.trackScreen(ScreenEvent("account/login", null, null, this.requireActivity()))
        } else if (authState == AuthStatusNewUser) {
            AppSession.instance().tracker.trackScreen(ScreenEvent("account/create", null, null, this.requireActivity()))
        }
    }
}
