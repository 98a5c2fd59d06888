package unnamed

import android.widget.EditText

/**
 * The show/hide button of a password field: a click toggles how [editText] shows the text, then
 * [refreshState] updates the button.
 */
interface ClickController {
    val editText: EditText

    fun refreshState()
}
