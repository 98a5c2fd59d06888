package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/** Clears the error shown on each of [layouts] as soon as the user edits a field. */
class InputLayoutsTextWatcher(private vararg val layouts: TextInputLayout?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        for (layout in layouts) {
            layout?.error = null
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
