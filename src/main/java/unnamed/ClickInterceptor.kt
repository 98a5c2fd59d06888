package unnamed

import android.widget.EditText

/**
 * The clear button of a text field: a click empties [editText], then [refreshState] updates the
 * button.
 */
interface ClickInterceptor {
    val editText: EditText?

    fun refreshState()
}
