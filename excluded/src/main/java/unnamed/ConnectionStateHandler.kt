package unnamed

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector

import com.torvito.android.v4.ui.connector.ConnectionState

class ConnectionStateHandler(
    val orchestrator: EmailAuthConnector
) : FlowCollector<ConnectionState> {
    /**
     * Only user-action requests are handled; every other state is ignored.
     */
    override suspend fun emit(value: ConnectionState) {
        if (value is ConnectionState.RequestUserAction) {
            when (value.action) {
                // Each branch first closes the current screen through the host's flow controller
                // before showing its dialog.
                PresetUserAction.RESET_PASSWORD -> {
                    val authFlowController =
                        (orchestrator.activity as OrchestratorHost).orchestrator() as AuthFlowController
                    authFlowController.navigateTo(ClosedScreen.INSTANCE)
                    val dialogTag = ConnectorDialogMode.ResetPassword
                    val existingDialog = orchestrator.listener
                    // A dialog still showing is left in place, so repeated emissions do not stack
                    // duplicate dialogs.
                    val isAlreadyShowing = (existingDialog?.statement as AlertDialog?)?.isShowing == true
                    if (!isAlreadyShowing) {
                        val resetPasswordDialog = ConnectorDialog(
                            orchestrator.activity,
                            dialogTag,
                            orchestrator
                        )
                        // The new dialog is stored on the connector so the next emission can see
                        // it is showing.
                        orchestrator.listener = resetPasswordDialog
                        resetPasswordDialog.show()
                    }
                }

                PresetUserAction.MAGIC_LINK -> {
                    val authFlowController =
                        (orchestrator.activity as OrchestratorHost).orchestrator() as AuthFlowController
                    authFlowController.navigateTo(ClosedScreen.INSTANCE)
                    val dialogTag = ConnectorDialogMode.MagicLink
                    val existingDialog = orchestrator.listener
                    val isAlreadyShowing = (existingDialog?.statement as AlertDialog?)?.isShowing == true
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

                is ChangePasswordAction -> {
                    val authFlowController =
                        (orchestrator.activity as OrchestratorHost).orchestrator() as AuthFlowController
                    authFlowController.navigateTo(ClosedScreen.INSTANCE)
                    // The cast repeats the type check of the branch so the code value can be read.
                    val actionProvider = value.action as ChangePasswordAction
                    val passwordChangeListener = ActionCallback(
                        4,
                        orchestrator
                    )
                    val passwordChangeDialog = PasswordChangeDialog(
                        orchestrator.activity,
                        actionProvider.code,
                        passwordChangeListener
                    )
                    // Stored on the connector callback, not the listener, so the dialog guard
                    // above never sees it.
                    orchestrator.connectorCallback = passwordChangeDialog
                    passwordChangeDialog.show()
                }
            }
        }
    }
}
