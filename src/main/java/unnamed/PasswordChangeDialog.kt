/*
 * Shows an AlertDialog where the user types a new password twice and submits it to the presenter
 * with the action token. The base class supplies the inflated layout, and the fields below are
 * looked up in it. validateAndSubmit runs three checks in order: the password is not empty, it is
 * long enough, and it matches the confirmation. Only when all three pass does it lock the inputs
 * and buttons and call the presenter. reset drops the dialog, the editor listener and the
 * presenter.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.kiosque.tvgrandeschaines.R

class PasswordChangeDialog(
    context: FragmentActivity,
    private val actionToken: String,
    private var presenter: PasswordPresenter?) : SqlStatementHolder(
    context, R.layout.pmc_dialog_modify_password) {

    // The base class keeps the view inflated from the layout in sql.
    private val view: View get() = sql as View

    /**
     * Property initializers run after the base constructor, so sql must already hold the inflated
     * layout when it returns.
     */
    private val newPasswordEditText: EditText = view.findViewById(R.id.newPasswordET)
    private val newPasswordLayout: TextInputLayout = view.findViewById(R.id.newPasswordTIL)
    private val confirmPasswordEditText: EditText = view.findViewById(R.id.confirmNewPasswordET)
    private val confirmPasswordLayout: TextInputLayout = view.findViewById(R.id.confirmNewPasswordTIL)

    init {
        // This is the same integer resource that validateAndSubmit checks, so the info text and
        // the rule stay in step.
        val passwordMinSize = view.resources.getInteger(R.integer.pmc_password_minimum_size)
        (view.findViewById<View>(R.id.passwordInfoTV) as TextView).text = view.context.getString(R.string.pmc_change_password_info, passwordMinSize)
        // This listener is removed again in reset.
        confirmPasswordEditText.setOnEditorActionListener(EditorActionListener(this))
    }

    override fun createDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        builder.setCancelable(true)
        builder.setPositiveButton(R.string.pmc_modify, null)
        builder.setNegativeButton(R.string.pmc_cancel, null)
        builder.setOnDismissListener(DialogDismissListener(1, this))
        builder.setOnCancelListener(CancelListener(2, this))
        // The show listener is attached after create so it receives the built dialog instance.
        return builder.create().also { dialog -> dialog.setOnShowListener(AlertDialogShowListener(dialog, this)) }
    }

    /**
     * After this, validateAndSubmit still validates, but it skips the button changes and the
     * submit call.
     */
    override fun reset() {
        statement = null
        confirmPasswordEditText.setOnEditorActionListener(null)
        presenter = null
    }

    /**
     * Each check sets an error and stops the later checks. Example with a minimum of 8 and "abc":
     * the empty check passes and clears its error, then 3 < 8 sets the too-small error, and the
     * match check is skipped.
     */
    fun validateAndSubmit() {
        val password: CharSequence = newPasswordEditText.text
        var isValid = true

        // Check that newPassword is not empty
        if (newPasswordEditText.text.isEmpty()) {
            isValid = false
            // Show error message
            newPasswordLayout?.error = newPasswordEditText.context.getText(R.string.pmc_error_empty_password)
        }
        if (isValid && newPasswordLayout != null) {
            // Erase error message
            newPasswordLayout.error = null
        }

        // Check that the password is big enough
        if (isValid) {
            val passwordMinSize = newPasswordEditText.context.resources.getInteger(R.integer.pmc_password_minimum_size)
            // length counts chars, so "abcdefgh" (8) passes a minimum of 8.
            if (password.length < passwordMinSize) {
                isValid = false
                // Show error message
                newPasswordLayout?.error = newPasswordEditText.context.getString(R.string.pmc_error_password_too_small, passwordMinSize)
            }
        }
        if (isValid && newPasswordLayout != null) {
            // Erase error message
            newPasswordLayout.error = null
        }

        // Check that the two passwords are the same
        if (isValid) {
            // TextUtils.equals compares the text contents, not the object identity.
            if (TextUtils.equals(newPasswordEditText.text, confirmPasswordEditText.text)) {
                // Erase error message
                newPasswordLayout?.error = null
                confirmPasswordLayout?.error = null
            } else {
                // The mismatch message goes on both layouts so each field shows it.
                isValid = false
                // Show error message
                val string = newPasswordEditText.context.getString(R.string.pmc_error_not_the_same)
                newPasswordLayout?.error = string
                confirmPasswordLayout?.error = string
            }
        }
        // Nothing in this class enables these views again after submission.
        if (isValid) {
            // Disable the views while the request is executing
            newPasswordEditText.isEnabled = false
            confirmPasswordEditText.isEnabled = false
            (statement as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
            (statement as AlertDialog?)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.isEnabled = false

            // Do the work to submit the new password
            presenter?.submitNewPassword(actionToken, newPasswordEditText.text)
        }
    }
}
