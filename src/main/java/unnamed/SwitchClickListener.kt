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
                    // The email stands on the form's email page. If emailFormBinding is null, email
                    // is null and toString() yields the text "null" rather than throwing.
                    val email = fragment.emailFormBinding?.email
                    val stringEmail = email?.text.toString()
                    val stringPassword2 = secondEditText.text.toString()
                    fragment.submitCredentials(stringEmail, stringPassword2)
                }
            }
            3 -> {
                val fragment = target as CreateAccountFragment
                // The username page (argument) holds no field: the email is the email page's, the
                // password the password page's, or the email page's in the single-page form.
                val base = fragment.emailFormBinding
                val activity = fragment.requireActivity()
                // The success event is tracked before the connector check, so it is sent even when
                // the early return below skips the sign-in.
                AnalyticsHelper.trackEvent("account", "create-succeed", "now", "1")
                // With no account connector the click does nothing further.
                fragment.loginHost ?: return
                val email = base?.email?.text?.toString()
                val password = (fragment.passwordFormBinding?.password ?: base?.password)?.text?.toString()
                fragment.submitCredentials(email.orEmpty(), password.orEmpty())
            }
        }
        return
    }
}
