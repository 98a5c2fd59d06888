/*
 * Shows a reset-password form with an email field, a submit button and an error line.
 * onViewCreated finds the views and builds ResetPasswordBinding. It hands the button and
 * Patterns.EMAIL_ADDRESS to an EmailTextWatcher, prefills the email argument and shares the Email
 * connector's connection state with the view model. Button clicks send the typed text to
 * ResetPasswordViewModel.resetPassword. A collector copies each state's errorMessage onto the
 * input layout. onDestroyView detaches the watcher and drops the binding, and onResume reports the
 * screen to the session tracker.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch
import android.util.Patterns

class ResetPasswordFragment : BaseScrollFragment(R.layout.pmc_reset_password_fragment) {

    /**
     * Non-null only between onViewCreated and onDestroyView; the state collector reads it through
     * safe calls.
     */
    private var binding: ResetPasswordBinding? = null
    private var emailWatcher: EmailTextWatcher? = null
    /**
     * Created on first access and scoped to the fragment, so it outlives a destroyed and recreated
     * view.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ResetPasswordViewModel::class.java] }

    /**
     * The watcher is removed from editText where it was added, then the
     * binding is dropped so the destroyed view is not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        emailWatcher?.let { emailWatcher -> binding?.editText?.removeTextChangedListener(emailWatcher) }
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen is tracked again.
        val event = ScreenEvent("account/password-lost", null, null, requireActivity())
        AppSession.instance().tracker.trackScreen(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flow = view.findViewById<Flow>(R.id.flowForm)
        // Views the binding needs fail fast with a NullPointerException naming the resource ID;
        // the other lookups are not checked.
        val infoText = view.findViewById<AppCompatTextView>(R.id.formInfoText)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.formInfoText)))
        val infoTitle = view.findViewById<AppCompatTextView>(R.id.formInfoTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.formInfoTitle)))
        val logo = view.findViewById<ImageView>(R.id.formLogoIV)
        val secondaryLogo = view.findViewById<ImageView>(R.id.pmcLogoIV)
        val button = view.findViewById<MaterialButton>(R.id.resetPasswordBtn)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.resetPasswordBtn)))
        val editText = view.findViewById<TextInputEditText>(R.id.resetPasswordET)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.resetPasswordET)))
        val inputLayout = view.findViewById<TextInputLayout>(R.id.resetPasswordTIL)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.resetPasswordTIL)))
        val verticalMiddle = view.findViewById<Guideline>(R.id.verticalMiddleGL)
        val resetPasswordBinding = ResetPasswordBinding(view, button, editText, inputLayout)
        val emailPattern = Patterns.EMAIL_ADDRESS
        val watcher = EmailTextWatcher(button, editText.text, emailPattern)
        emailWatcher = watcher
        editText.addTextChangedListener(watcher)
        // The watcher is attached first, so the prefilled Email argument passes through it; a
        // missing argument leaves the field empty.
        editText.setText(arguments?.getCharSequence("Email"))
        // Both casts assume the activity is a ConnectorHost and the Email connector is an
        // EmailAuthConnector; otherwise the cast throws.
        viewModel.connectionState = ((requireActivity() as ConnectorHost).controller().connectorGroup.getConnector("Email") as EmailAuthConnector).viewModel.connectionState
        button.setOnClickListener {
            // A null editable becomes an empty string, so resetPassword always receives a non-null
            // value.
            viewModel.resetPassword(resetPasswordBinding.editText.text?.toString().orEmpty())
        }
        binding = resetPasswordBinding
        // Collection is tied to the view lifecycle and stops when the view is destroyed. Each
        // emitted errorMessage replaces the shown error, and null clears it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding?.inputLayout?.error = state.errorMessage
            }
        }
    }
}
