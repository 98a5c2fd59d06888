/*
 * Submits the dialog through validateAndSubmit when the keyboard's send action fires and reports
 * it handled; other actions return false.
 */
package unnamed

import android.view.KeyEvent
import android.widget.TextView

class EditorActionListener(val dialog: PasswordChangeDialog) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        // 4 is EditorInfo.IME_ACTION_SEND
        if (i == 4) {
            this.dialog.validateAndSubmit()
            return true
        }
        return false
    }
}
