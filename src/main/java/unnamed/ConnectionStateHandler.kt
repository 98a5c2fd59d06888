/*
 * Reacts to connection states by handling only RequestUserAction with a RESET_PASSWORD or
 * MAGIC_LINK action. Each of these navigates the host's AuthFlowController to AuthStatusSelector
 * and then opens a ConnectorDialog in the matching mode. Both branches share orchestrator.listener
 * as the record of the current dialog, which is read before a new dialog is created and then
 * replaced by it.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector

import com.torvito.android.v4.ui.connector.ConnectionState

class ConnectionStateHandler(
    val orchestrator: EmailAuthConnector
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        // Any state other than RequestUserAction is ignored.
        if (value is ConnectionState.RequestUserAction) {
            when (value.action) {
                UserActionType.RESET_PASSWORD -> {
                    val authFlowController =
                        (orchestrator.activity as ConnectorHost).navigator() as AuthFlowController
                    authFlowController.navigateTo(AuthStatusSelector)
                    val dialogTag = ConnectorDialogMode.ResetPassword
                    val existingDialog = orchestrator.listener
                    // A null listener or a null statement counts as not showing.
                    val isAlreadyShowing = (existingDialog?.statement as AlertDialog?)?.isShowing == true
                    if (!isAlreadyShowing) {
                        val resetPasswordDialog = ConnectorDialog(
                            orchestrator.activity,
                            dialogTag,
                            orchestrator
                        )
                        // Keeping the dialog in listener lets the next emission detect it and not
                        // open a second one.
                        orchestrator.listener = resetPasswordDialog
                        resetPasswordDialog.show()
                    }
                }

                UserActionType.MAGIC_LINK -> {
                    val authFlowController =
                        (orchestrator.activity as ConnectorHost).navigator() as AuthFlowController
                    authFlowController.navigateTo(AuthStatusSelector)
                    val dialogTag = ConnectorDialogMode.MagicLink
                    val existingDialog = orchestrator.listener
                    val isAlreadyShowing = (existingDialog?.statement as AlertDialog?)?.isShowing == true
                    // Because both modes share orchestrator.listener, a showing reset-password
                    // dialog also blocks this one, and the reverse.
                    if (!isAlreadyShowing) {
                        val magicLinkDialog = ConnectorDialog(
                            orchestrator.activity,
                            dialogTag,
                            orchestrator
                        )
                        orchestrator.listener = magicLinkDialog
                        magicLinkDialog.show()
                    }
                }
            }
        }
    }
}
