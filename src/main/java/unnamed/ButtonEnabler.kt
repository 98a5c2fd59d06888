package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Enables [button] only while every watched field holds valid text. It must be added after the
 * field watchers, so that they have read the new text when this one checks them.
 */
class ButtonEnabler(
    private val button: View,
    private vararg val watchers: EmailTextWatcher,
) : TextWatcher {

    init {
        update()
    }

    private fun update() {
        button.isEnabled = watchers.all { it.matches() }
    }

    override fun afterTextChanged(s: Editable?) {
        update()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
