/*
 * Shows the email and password sign-in screen. Text watchers validate both fields, enable the
 * login button and clear input-layout errors. The login itself is sent to the connector's view
 * model, whose connection state is collected to report errors. The watchers are kept in fields so
 * onDestroyView can detach them from the same inputs. The reset-password button hands the typed
 * email to the parent fragment's view model as the next flow step.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch
import android.util.Patterns

class EmailSignInFragment : BaseScrollFragment(R.layout.pmc_email_signin_fragment) {
    /**
     * Scoped to the parent fragment, so the message and token it holds are shared with the rest of
     * the sign-in flow.
     */
    val viewModel: MagicLinkViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val args: EmailSignInFragmentArgs by lazy { EmailSignInFragmentArgs.fromBundle(requireArguments()) }

    /** The host flow's email connector, whose view model signs in and reports the connection state. */
    val connector: EmailAuthConnector by lazy { LazyProvider(this, 0)() as EmailAuthConnector }

    companion object {
        const val INITIAL_VALUE = 0
    }

    var binding: PmcEmailSigninFragmentBinding? = null
    var layoutErrorWatcher: InputLayoutsTextWatcher? = null
    var emailWatcher: EmailTextWatcher? = null
    var passwordWatcher: EmailTextWatcher? = null
    var buttonEnabler: SubmitButtonWatcher? = null

    /**
     * Detaches each watcher from exactly the inputs it was added to in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layoutErrorWatcher?.let { watcher ->
            binding?.emailInput?.removeTextChangedListener(watcher)
            binding?.passwordInput?.removeTextChangedListener(watcher)
        }
        emailWatcher?.let { binding?.emailInput?.removeTextChangedListener(it) }
        passwordWatcher?.let { binding?.passwordInput?.removeTextChangedListener(it) }
        buttonEnabler?.let {
            binding?.emailInput?.removeTextChangedListener(it)
            binding?.passwordInput?.removeTextChangedListener(it)
        }
    }

    override fun onResume() {
        super.onResume()
        val tracking = AppSession.instance()
        val activity = requireActivity()
        // Logs a screen view each time the fragment resumes, not only on first creation.
        tracking.tracker.trackScreen(ScreenEvent("account/login-password", null, null, activity))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(PmcEmailSigninFragmentBinding.bind(view)) {
            val layoutErrorWatcher = InputLayoutsTextWatcher(
                emailLayout,
                passwordLayout
            )
            this@EmailSignInFragment.layoutErrorWatcher = layoutErrorWatcher
            val emailWatcher = EmailTextWatcher(
                null,
                emailInput.text,
                Patterns.EMAIL_ADDRESS
            )
            this@EmailSignInFragment.emailWatcher = emailWatcher
            val passwordWatcher = EmailTextWatcher(
                null,
                passwordInput.text,
                EmailTextWatcher.PASSWORD_PATTERN
            )
            this@EmailSignInFragment.passwordWatcher = passwordWatcher
            // The button state depends on both field validators, so they are built before it.
            val buttonEnabler = SubmitButtonWatcher(
                loginBtn,
                emailWatcher,
                passwordWatcher,
            )
            this@EmailSignInFragment.buttonEnabler = buttonEnabler
            // For each field the validator is registered before the button watcher, so on a text
            // change the validator is notified first.
            emailInput.addTextChangedListener(emailWatcher)
            emailInput.addTextChangedListener(buttonEnabler)
            emailInput.addTextChangedListener(layoutErrorWatcher)
            passwordInput.addTextChangedListener(passwordWatcher)
            passwordInput.addTextChangedListener(buttonEnabler)
            passwordInput.addTextChangedListener(layoutErrorWatcher)
            loginBtn.setOnClickListener {
                hideKeyboard()
                val email = emailInput.text.toString()
                val password = passwordInput.text.toString()
                // Email and password are read at click time, and the login runs in the view
                // model's scope, so destroying this view does not cancel it.
                connector.viewModel.viewModelScope.launch { connector.viewModel.connectionLoad(email, password) }
            }
            resetPasswordBtn.setOnClickListener {
                hideKeyboard()
                // The reset step asks for the password-lost mail of the email, which it keeps.
                viewModel.token = emailInput.text.toString()
                viewModel.submitStep(AuthFlowType.RESET_PASSWORD)
            }
            val message = viewModel.message
            // Prefills the email only on a fresh creation and only when the view model message is
            // non-empty, so a restored state keeps what the user typed.
            if (message != null && savedInstanceState == null && !TextUtils.isEmpty(message)) {
                emailInput.setText(message)
                emailInput.requestFocus()
            }
            // Stored after all listeners are attached, giving onDestroyView access to the inputs.
            this@EmailSignInFragment.binding = this
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection is tied to the view lifecycle and stops when the view is destroyed.
                connector.viewModel.connectionState.collect(ConnectionErrorObserver(this@EmailSignInFragment))
            }
        }
    }
}
