package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Enables [button] only while every field watcher matches. It is added to each field after that
 * field's own watcher, so the watchers hold the new text when it checks them.
 */
class SubmitButtonWatcher(
    private val button: View,
    private vararg val watchers: EmailTextWatcher,
) : TextWatcher {

    init {
        button.isEnabled = allMatch()
    }

    private fun allMatch(): Boolean = watchers.all { it.matches() }

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = allMatch()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
