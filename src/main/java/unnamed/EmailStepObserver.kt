package unnamed

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * The email screen's step switch: each step of its MagicLinkViewModel shows that step's screen in
 * the email screen, whose steps share the view model as their parent's.
 */
class EmailStepObserver(private val emailScreen: EmailSignInFragment2) : Observer<AuthFlowType> {
    override fun onChanged(value: AuthFlowType) {
        val step = when (value) {
            AuthFlowType.MAGIC_LINK -> MagicLinkFragment()
            AuthFlowType.EMAIL_PASSWORD -> EmailSignInFragment()
            AuthFlowType.RESET_PASSWORD -> ResetPasswordFragment().apply {
                // The reset screen prefills the email the other steps keep as the view model's token.
                arguments = bundleOf("Email" to emailScreen.magicLinkViewModel.token)
            }
            AuthFlowType.CREATE_ACCOUNT -> CreateAccountFragment()
        }
        emailScreen.childFragmentManager.commitFragment(R.id.emailStepContainer, step, value.name)
    }
}
