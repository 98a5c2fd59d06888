/*
 * Routes a dialog cancel to an action chosen by group on arg: cancelling, resetting, or clearing a
 * LoginDialog's binding. The arg must match its group's type, or the cast throws.
 */
package unnamed

import android.content.DialogInterface

class CancelListener(@JvmField val group: Int, @JvmField val arg: Any?): DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (group) {
            0 -> (arg as Canceller).cancel()
            1 -> (arg as SqlStatementHolder).reset()
            2 -> (arg as PasswordChangeDialog).reset()
            else -> {
                (arg as LoginDialog).run {
                    binding = null
                }
            }
        }
    }
}
