/*
 * Shows and wires a sign-in form. onViewCreated builds validators for the email and password
 * fields, a submit-button watcher fed by both, and an error watcher over both input layouts. It
 * attaches them, hooks up the three buttons, passes the shop connector to the view model, renders
 * the bottom text with two URL links and starts page loading. onDestroyView detaches the watchers,
 * and the back-press callback stays registered from onAttach to onDetach.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.view.View
import android.widget.TextView

import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar

import com.telsanex.kiosque.tvgrandeschaines.R

import kotlinx.coroutines.launch

class LoginFragment : BaseScrollFragment(R.layout.pmc_pms_signin_fragment) {
    val viewModel: SignInViewModel by viewModels()
    /**
     * Added to the activity's dispatcher in onAttach and removed in onDetach, so it is registered
     * only while the fragment is attached.
     */
    private val backCallback = BackPressedHandler(this, 4)
    /**
     * Assigned at the end of onViewCreated and read by onDestroyView to find the fields the
     * watchers were added to.
     */
    var binding: PmcPmsSigninFragmentBinding? = null
    private var errorWatcher: InputLayoutsTextWatcher? = null
    private var emailWatcher: EmailTextWatcher? = null
    private var passwordWatcher: EmailTextWatcher? = null
    private var loginButtonWatcher: SubmitButtonWatcher? = null

    /** The shop connector of the host's sign-in flow, whose connection state this form shows. */
    val argsLazy = lazy { (host as ConnectorHost).controller().connectorGroup.connectors.firstOrNull { it is ShopConnectorView } }

    fun showError(view: View, message: CharSequence) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.onBackPressedDispatcher?.let {
            it.addCallback(backCallback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each watcher is removed from the same fields it was added to in onViewCreated; the error
        // and submit watchers sit on both fields.
        errorWatcher?.let {
            binding?.emailInputET?.removeTextChangedListener(it)
            binding?.passwordInputET?.removeTextChangedListener(it)
        }
        emailWatcher?.let {
            binding?.emailInputET?.removeTextChangedListener(it)
        }
        passwordWatcher?.let {
            binding?.passwordInputET?.removeTextChangedListener(it)
        }
        loginButtonWatcher?.let {
            binding?.emailInputET?.removeTextChangedListener(it)
            binding?.passwordInputET?.removeTextChangedListener(it)
        }
    }

    override fun onDetach() {
        super.onDetach()
        backCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        AppSession.instance().tracker.trackScreen(ScreenEvent("account/login-examplestore", null, null, requireActivity()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = PmcPmsSigninFragmentBinding.bind(view)
        val errorWatcher = InputLayoutsTextWatcher(
            binding.emailInputTIL,
            binding.passwordInputTIL
        )
        this.errorWatcher = errorWatcher
        // The same watcher type checks the password field below, with
        // EmailTextWatcher.PASSWORD_PATTERN in place of the email pattern.
        val emailWatcher = EmailTextWatcher(null, binding.emailInputET.text, PatternsCompat.EMAIL_ADDRESS)
        this.emailWatcher = emailWatcher
        val passwordWatcher = EmailTextWatcher(null, binding.passwordInputET.text, EmailTextWatcher.PASSWORD_PATTERN)
        this.passwordWatcher = passwordWatcher
        // Takes both validators, so it is added to both fields.
        val loginButtonWatcher = SubmitButtonWatcher(binding.loginBtn, emailWatcher, passwordWatcher)
        this.loginButtonWatcher = loginButtonWatcher

        // TextView calls listeners in the order added, so on each change a field's validator runs
        // before the submit watcher and the error watcher.
        binding.emailInputET.addTextChangedListener(emailWatcher)
        binding.emailInputET.addTextChangedListener(loginButtonWatcher)
        binding.emailInputET.addTextChangedListener(errorWatcher)
        binding.passwordInputET.addTextChangedListener(passwordWatcher)
        binding.passwordInputET.addTextChangedListener(loginButtonWatcher)
        binding.passwordInputET.addTextChangedListener(errorWatcher)

        // One handler class serves all three buttons, which are told apart by the index passed
        // along with the fragment.
        binding.loginBtn.setOnClickListener(ClickHandler2(this, 0))
        binding.resetPasswordBtn.setOnClickListener(ClickHandler2(this, 1))
        binding.helpBtn.setOnClickListener(ClickHandler2(this, 2))

        // First read of argsLazy; it is null when the host's connector group has no
        // ShopConnectorView.
        viewModel.connector = argsLazy.value as ShopConnectorView?
        val brandName = viewModel.brandName
        binding.bottom.apply {
            val context = rootView.context
            // A missing brand name fills both format slots with empty text.
            val linkCliquable = Spannable.Factory.getInstance().newSpannable(
                context.getString(R.string.pmc_pms_bottomline_cgu_and_cdd_usage, brandName ?: "", brandName ?: "")
            )
            // Each URL resource is paired with a label resource, and applySpan attaches a
            // UrlClickSpan for that URL to the label's part of the text.
            context.getString(R.string.pmc_prisma_cgu_url)
                .let { url ->
                    context.getString(R.string.pmc_pms_cgu_span)
                        .let { clickablePart ->
                            linkCliquable.applySpan(UrlClickSpan(url), clickablePart)
                        }
                }
            context.getString(R.string.pmc_prisma_cdd_url)
                .let { url ->
                    context.getString(R.string.pmc_pms_cdd)
                        .let { clickablePart ->
                            linkCliquable.applySpan(UrlClickSpan(url), clickablePart)
                        }
                }
            movementMethod = LinkClickMovementMethod()
            setText(linkCliquable, TextView.BufferType.SPANNABLE)
        }

        this.binding = binding
        // Runs in the view's lifecycle scope, so page loading is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { LoadPageSuspend(this@LoginFragment)() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
