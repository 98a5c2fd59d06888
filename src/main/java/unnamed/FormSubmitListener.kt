package unnamed

import android.text.TextUtils
import android.view.View
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * kind 0 checks that the passwords match before the account is created with them; kind 1 starts
 * the email login straight away. The two constructors differ only by argument order.
 */
class FormSubmitListener private constructor(
    val kind: Int,
    val binding: EmailFormBinding,
    val fragment: CreateAccountFragment
) : View.OnClickListener {

    constructor(fragment: CreateAccountFragment, binding: EmailFormBinding) : this(1, binding, fragment)
    constructor(binding: EmailFormBinding, fragment: CreateAccountFragment) : this(0, binding, fragment)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Old errors are cleared first so a corrected form shows none.
                binding.confirmPasswordLayout?.error = null
                binding.passwordLayout?.error = null
                val a = binding.password?.text
                val b = binding.confirmPassword?.text
                // TextUtils.equals treats two null texts as equal.
                if (!TextUtils.equals(a, b)) {
                    val errorId = R.string.pmc_error_not_the_same
                    val errorText = fragment.getString(errorId)
                    binding.confirmPasswordLayout?.error = errorText
                } else {
                    // The form's email and password create the account (the single-page form's
                    // password step).
                    fragment.handleNextClick(true)
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        // The keyboard is hidden only on a match and only while the fragment has
                        // an activity.
                        activity.hideKeyboard()
                    }
                }
            }
            else -> {
                val host = fragment.loginHost
                if (host != null) {
                    val text = binding.email.text
                    val email = text?.toString() ?: ""
                    host.requestEmailLogin(email)
                }
            }
        }
    }
}
