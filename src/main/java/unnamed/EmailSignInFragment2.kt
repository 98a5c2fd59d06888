package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Fragment hosting the email sign-in flow. newInstance stores the origin and a signup flag in the
 * arguments. onAttach captures the host as a ConnectorHost and registers a back-press handler.
 * onViewCreated chooses the start screen, hands it to MagicLinkViewModel and observes the view
 * model's state.
 */
class EmailSignInFragment2 : Fragment(R.layout.pmc_email_signin_v4_fragment) {

    enum class Type { SIGN_IN, SIGN_UP }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * No "startScreen" argument is set here, so onViewCreated picks the screen from isSignup.
         */
        fun newInstance(origin: Type, isSignup: Boolean): EmailSignInFragment2 =
            EmailSignInFragment2().apply {
                arguments = Bundle().apply {
                    putString("origin", origin.name)
                    putBoolean("isSignup", isSignup)
                }
            }
    }

    var listener: ConnectorHost? = null

    val magicLinkViewModel: MagicLinkViewModel by viewModels()

    private val backPressedCallback = BackPressedHandler(this, 3)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ConnectorHost, or this cast throws.
        listener = context as ConnectorHost
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        magicLinkViewModel.isSignup = arguments?.getBoolean("isSignup") ?: false

        // valueOf throws IllegalArgumentException for a name that is not an AuthFlowType. Without
        // the argument, the screen is CREATE_ACCOUNT when isSignup is set and MAGIC_LINK
        // otherwise.
        val startScreen = arguments?.getString("startScreen")?.let {
            AuthFlowType.valueOf(it)
        } ?: if (magicLinkViewModel.isSignup) AuthFlowType.CREATE_ACCOUNT else AuthFlowType.MAGIC_LINK

        magicLinkViewModel.startScreenName = startScreen.name

        magicLinkViewModel.submitStep(startScreen)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even though
        // the fragment itself lives on.
        magicLinkViewModel.stateFlow.observe(viewLifecycleOwner, EmailStepObserver(this))
    }

}
