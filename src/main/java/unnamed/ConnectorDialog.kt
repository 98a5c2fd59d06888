package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.telsanex.kiosque.tvgrandeschaines.R

/** Which mail a [ConnectorDialog] tells of, with its message. */
enum class ConnectorDialogMode(val message: Int) {
    ResetPassword(R.string.pmc_reset_password_sent),
    MagicLink(R.string.pmc_magic_link_sent),
}

/**
 * The email connector's answer to a mailed request (ConnectionStateHandler): the mail was sent, to
 * be opened. The connector keeps it as its listener while it shows.
 */
class ConnectorDialog(context: FragmentActivity, private val mode: ConnectorDialogMode, connector: EmailAuthConnector) :
    SqlStatementHolder(context), ServiceConnector.Listener {

    override fun createDialog(context: Context): AlertDialog =
        AlertDialog.Builder(context).setMessage(mode.message).setPositiveButton(android.R.string.ok, null).create()
}
