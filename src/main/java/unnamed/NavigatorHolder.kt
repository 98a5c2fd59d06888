package unnamed

import androidx.appcompat.app.AlertDialog

/** A profile step that can send the user back to sign-in, and keeps the relogin dialog it shows. */
interface NavigatorHolder {
    var reloginDialog: AlertDialog?

    fun openProfile()
}
