package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error shown on each of the given input layouts as soon as the user edits a field.
 */
class ErrorClearingTextWatcher(vararg layouts: TextInputLayout) : TextWatcher {

    private val layouts: List<TextInputLayout> = layouts.toList()

    override fun afterTextChanged(s: Editable?) {
        for (layout in layouts) {
            layout.error = null
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
