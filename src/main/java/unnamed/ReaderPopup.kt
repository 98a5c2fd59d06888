package unnamed

import android.content.Context

/** The reader's text-size popup (its modifyTextSizeBtn): the text-size dialog, shown at [gravity] of the screen. */
class ReaderPopup(context: Context, private val gravity: Int) {
    private val dialog = TextSizeDialogLauncher(context)

    fun show() {
        dialog.window?.setGravity(gravity)
        dialog.show()
    }
}
