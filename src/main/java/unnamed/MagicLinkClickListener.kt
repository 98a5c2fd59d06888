package unnamed

import android.view.View

/**
 * MagicLinkFragment's two buttons: 0 sends the magic link to the email entered, 1 switches to
 * the email and password step. The email is kept on the view model for the next view.
 */
class MagicLinkClickListener(private val binding: MagicLinkBinding, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val email = binding.views?.email?.text?.toString() ?: ""
        binding.viewModel?.message = email
        when (action) {
            0 -> {
                binding.activity?.hideKeyboard()
                binding.loginTracker?.requestEmailLogin(email)
            }
            else -> binding.viewModel?.submitStep(AuthFlowType.EMAIL_PASSWORD)
        }
    }
}
