package unnamed

import android.text.TextUtils
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.kiosque.tvgrandeschaines.R

// Shared click listener: kind selects which handler runs with target and argument.
class SwitchClickListener(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {
    /**
     * The kind passed at construction fixes which branch runs, and each branch casts target and
     * argument to the types it expects, so a mismatched pair throws ClassCastException on the
     * first click.
     */
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val binding = target as PasswordFormBinding
                val fragment = argument as CreateAccountFragment
                (binding.confirmPasswordLayout as TextInputLayout).error = null
                (binding.passwordLayout as TextInputLayout).error = null
                val secondEditText = binding.confirmPassword as TextInputEditText
                val firstPassword = (binding.password as TextInputEditText).text
                // TextUtils.equals compares the content of the two fields, so a null and an empty
                // field count as different.
                val areTextEqual = TextUtils.equals(secondEditText.text, firstPassword)
                if (!areTextEqual) {
                    (binding.confirmPasswordLayout as TextInputLayout).error = fragment.getString(
                        R.string.pmc_error_not_the_same
                    )
                } else {
                    val password1 = fragment.accountBinding?.passwordInput
                    // If accountBinding is null, password1 is null and toString() yields the text
                    // "null" rather than throwing.
                    val stringPassword1 = password1?.text.toString()
                    val stringPassword2 = secondEditText.text.toString()
                    fragment.submitPasswords(stringPassword1, stringPassword2)
                }
            }
            3 -> {
                val fragment = target as CreateAccountFragment
                val base = argument as SignUpBinding
                val graph = AppGraph.get()
                val activity = fragment.requireActivity()
                graph.accountTracker as AccountTracker
                // The success event is tracked before the connector check, so it is sent even when
                // the early return below skips the launch.
                AnalyticsHelper.trackEvent("account", "create-succeed", "now", "1")
                // With no account connector the click does nothing further.
                val navigator = fragment.accountConnector() ?: return
                val email = base.emailInput.text?.toString()
                val password = base.passwordInput.text?.toString()
                val viewModel = navigator.accountViewModel()
                CoroutineLauncher.launch(
                    Navigator.scopeOf(viewModel), null, 0,
                    CreateAccountJob(viewModel, email, password, null), 3
                )
            }
        }
        return
    }
}
