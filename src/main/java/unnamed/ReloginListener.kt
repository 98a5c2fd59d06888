package unnamed

import androidx.appcompat.app.AlertDialog

/** A screen that keeps the relogin dialog shown over it. */
interface ReloginListener {
    fun setReloginDialog(dialog: AlertDialog?)
}
