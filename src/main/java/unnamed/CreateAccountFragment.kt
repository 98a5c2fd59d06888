/*
 * Runs an account-creation form as pages of a view flipper, with a progress stepper set to the
 * shown page index plus one. onViewCreated binds an email form and a username form, plus a
 * separate password form only when the flipper has more than two pages. It also wires text
 * watchers that validate input and feed the submit buttons. Clicks come back through
 * handleNextClick, which either submits email and password to the Email connector or stores the
 * email as the view model's token and submits a magic-link step. The shown page is saved and
 * restored, and step changes report analytics pages.
 */
package unnamed

import android.util.Patterns
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torvito.android.v4.ui.view.ReversableViewFlipper
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch
import androidx.core.content.IntentCompat

class CreateAccountFragment : BaseScrollFragment(R.layout.pmc_email_signup_fragment) {

    /**
     * Scoped to the parent fragment rather than this one, so the instance is shared with anything
     * else scoped there; requireParentFragment throws when there is no parent.
     */
    val viewModel by viewModels<MagicLinkViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Resolved on first use, since requireActivity throws before attach; the activity must be a
     * ConnectorHost, a connector of another type fails the cast, and a missing one gives null.
     */
    val loginHost by lazy {
        (requireActivity() as ConnectorHost).controller().connectorGroup.getConnector("Email") as EmailAuthConnector?
    }
    /**
     * Bindings are set in onViewCreated and cleared in onDestroyView, so they are null whenever no
     * view exists; the watcher fields are only replaced on the next onViewCreated.
     */
    private var stepperBinding: StepperBinding? = null
    var emailFormBinding: EmailFormBinding? = null
        private set
    var passwordFormBinding: PasswordFormBinding? = null
        private set
    private var usernameFormBinding: UsernameFormBinding? = null
    /**
     * Its binding gives save and restore access to the flipper and stepper.
     */
    private val backPressCallback = ProgressBackCallback(this)
    private var submitWatcher: SubmitButtonWatcher? = null
    private var errorWatcher: InputLayoutsTextWatcher? = null
    private var emailWatcher: EmailTextWatcher? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches watchers from the old views before the references to those views are cleared.
        emailFormBinding?.apply {
            email.removeTextChangedListener(emailWatcher)
        }
        passwordFormBinding?.apply {
            password.removeTextChangedListener(submitWatcher)
            confirmPassword.removeTextChangedListener(submitWatcher)
            password.removeTextChangedListener(errorWatcher)
            confirmPassword.removeTextChangedListener(errorWatcher)
        }
        stepperBinding = null
        emailFormBinding = null
        passwordFormBinding = null
        usernameFormBinding = null
        // The back callback outlives the view, so it also has to drop its binding to the destroyed
        // layout.
        backPressCallback.binding = null
    }

    override fun onResume() {
        super.onResume()
        navigateToCurrentStep()
    }

    /**
     * With a separate password page, steps 1 to 3 are email, password and success; without it,
     * steps 1 and 2 are combined email-password and success. Other values, including 0 from a
     * missing stepper, track nothing.
     */
    fun navigateToCurrentStep() {
        if (passwordFormBinding != null) {
            val progress = stepperBinding?.progressStepper?.progress ?: 0
            when(progress) {
                1 -> AppSession.instance().tracker.trackPage(requireActivity(), "account/create-email")
                2 -> AppSession.instance().tracker.trackPage(requireActivity(), "account/create-password")
                3 -> AppSession.instance().tracker.trackPage(requireActivity(), "account/create-succeed")
            }
        } else {
            val progress = stepperBinding?.progressStepper?.progress ?: 0
            when(progress) {
                1 -> AppSession.instance().tracker.trackPage(requireActivity(), "account/create-email-password")
                2 -> AppSession.instance().tracker.trackPage(requireActivity(), "account/create-succeed")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the shown page only when the container is a ReversableViewFlipper; otherwise, or
        // with no view, INITIAL_STEP is saved, so restore lands on the first page.
        outState.putInt(CURRENT_FORM_STEP_INDEX, backPressCallback.binding?.formContainer?.let { container -> backPressCallback.binding?.formContainer?.displayedChild?.takeIf { container is ReversableViewFlipper } }?: INITIAL_STEP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Tells the account manager that a pending authenticator request, if the activity was
            // started with one, is still in progress.
            IntentCompat.getParcelableExtra(it.intent, AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse::class.java)?.onRequestContinued()
        }
        val binding = StepperBinding.bind(view).apply {
            progressStepper.progress = 1
            // One progress step per flipper page, so a four-page flipper gives max 4.
            progressStepper.max = formContainer.childCount
        }.also { backPressCallback.binding = it }
        EmailFormBinding.bind(binding.formLayout).apply {
            formInfoText?.text = root.context.getString(R.string.pmc_password_security_info, root.context.resources.getInteger(R.integer.pmc_password_minimum_size))
            val createButton = createAccountBtn
            // The create button in the email layout selects the single-form mode; without it the
            // email form only leads to the next page.
            if (createButton != null) {
                // Single form: email, password and confirmation are validated together
                val emailValidator = EmailTextWatcher(null, email.text, Patterns.EMAIL_ADDRESS)
                emailWatcher = emailValidator
                val passwordWatcher = EmailTextWatcher(null, password?.text, EmailTextWatcher.PASSWORD_PATTERN)
                val confirmWatcher = EmailTextWatcher(null, confirmPassword?.text, EmailTextWatcher.PASSWORD_PATTERN)
                val submit = SubmitButtonWatcher(createButton, emailValidator, passwordWatcher, confirmWatcher)
                submitWatcher = submit
                val errors = InputLayoutsTextWatcher(emailLayout, passwordLayout!!, confirmPasswordLayout!!)
                errorWatcher = errors

                email.addTextChangedListener(emailValidator)
                email.addTextChangedListener(submit)
                email.addTextChangedListener(errors)

                password?.addTextChangedListener(passwordWatcher)
                password?.addTextChangedListener(submit)
                password?.addTextChangedListener(errors)

                confirmPassword?.addTextChangedListener(confirmWatcher)
                confirmPassword?.addTextChangedListener(submit)
                confirmPassword?.addTextChangedListener(errors)

                createButton.setOnClickListener(FormSubmitListener(this, this@CreateAccountFragment))
            } else {
                // Email-only form: the watcher is given goToNextStepBtn instead of null.
                email.addTextChangedListener(EmailTextWatcher(goToNextStepBtn, email.text, Patterns.EMAIL_ADDRESS).also { emailWatcher = it })
            }
            goToNextStepBtn?.setOnClickListener(FormSubmitListener(this@CreateAccountFragment, this))
        }.also { emailFormBinding = it }

        // More than two pages means the password has its own page; a non-null passwordFormBinding
        // is what handleNextClick and navigateToCurrentStep test to detect this layout.
        if (binding.formContainer.childCount > 2) {
            PasswordFormBinding.bind(binding.formLayout).apply {
                val passwordWatcher = EmailTextWatcher(null, password.text, EmailTextWatcher.PASSWORD_PATTERN)
                val confirmWatcher = EmailTextWatcher(null, confirmPassword.text, EmailTextWatcher.PASSWORD_PATTERN)
                val submit = SubmitButtonWatcher(createAccountBtn, passwordWatcher, confirmWatcher)
                submitWatcher = submit
                val errors = InputLayoutsTextWatcher(passwordLayout, confirmPasswordLayout)
                errorWatcher = errors
                passwordInfoTV.text = root.context.getString(R.string.pmc_password_security_info, root.context.resources.getInteger(R.integer.pmc_password_minimum_size))

                password.addTextChangedListener(passwordWatcher)
                password.addTextChangedListener(submit)
                password.addTextChangedListener(errors)

                confirmPassword.addTextChangedListener(confirmWatcher)
                confirmPassword.addTextChangedListener(submit)
                confirmPassword.addTextChangedListener(errors)

                createAccountBtn.setOnClickListener(SwitchClickListener(2, this, this@CreateAccountFragment))
            }.also { passwordFormBinding = it }
        }

        UsernameFormBinding.bind(binding.formLayout).apply {
            setUserNameBtn.setOnClickListener(SwitchClickListener(3, this@CreateAccountFragment, this))
            dontSetUsernameBtn.setOnClickListener(ClickRouter(6, this@CreateAccountFragment))
        }.also { usernameFormBinding = it }
        stepperBinding = binding

        // Launched in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleCollector(this@CreateAccountFragment).collect() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated has set backPressCallback.binding, so the saved page replaces
        // the initial progress of 1.
        savedInstanceState?.let { bundle ->
            val currentStep = bundle.getInt(CURRENT_FORM_STEP_INDEX)
            backPressCallback.binding?.let {
                // Progress is set to the displayed page index plus one, so a restored page 0
                // shows progress 1, like the 1 set when the view is created.
                it.progressStepper.progress = currentStep + 1
                it.formContainer.displayedChild = currentStep
            }
        }
    }

    /**
     * isLastStep is true when the password has its own page, and then isPassword goes to
     * backPressCallback.b. In the single-form layout isPassword submits email and password
     * directly. A false isPassword in either layout stores the typed email as the token and
     * submits a magic-link step.
     */
    fun handleNextClick(isPassword: Boolean) {
        val isLastStep =  passwordFormBinding != null
        if (isLastStep) {
            if (isPassword) {
                backPressCallback.b()
            } else {
                viewModel.token = emailFormBinding?.email?.text?.toString()
                viewModel.submitStep(AuthFlowType.MAGIC_LINK)
            }
        } else {
            if (isPassword) {
                emailFormBinding?.let {
                    submitCredentials(it.email.text.toString(), it.password?.text.toString())
                }
            } else {
                viewModel.token = emailFormBinding?.email?.text?.toString()
                viewModel.submitStep(AuthFlowType.MAGIC_LINK)
            }
        }
    }

    /** The success page, the flipper's last one: the step that a successful sign-in shows. */
    val successStep: Int
        get() = (stepperBinding?.formContainer?.childCount ?: 1) - 1

    /** Shows form page [position] and its step of progress (pages count from 0, steps from 1). */
    fun scrollToItem(position: Int) {
        // Example: position 2 shows the third page and sets progress 3, which, with a separate
        // password page, tracks account/create-succeed; with no view nothing moves and nothing is
        // tracked.
        stepperBinding?.let {
            it.formContainer.displayedChild = position
            it.progressStepper.progress = position + 1
        }
        navigateToCurrentStep()
    }

    fun submitCredentials(
        email: String,
        password: String
    ) {
        // If loginHost is null nothing is submitted, but the keyboard is still hidden, as the sign-in
        // form hides it on submit.
        loginHost?.submitLogin(email, password)
        activity?.let { it.hideKeyboard() }
    }

    companion object {
        private const val CURRENT_FORM_STEP_INDEX: String = "CURRENT_FORM_STEP_INDEX"
        /**
         * Also saved as the fallback when the shown page cannot be read.
         */
        const val INITIAL_STEP:Int = 0
    }
}
