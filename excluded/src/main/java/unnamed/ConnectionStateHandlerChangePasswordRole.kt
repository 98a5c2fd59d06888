package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

/**
 * The ChangePasswordAction branch of [ConnectionStateHandler] (a new password's dialog for a mailed
 * reset code), moved out of its emit line for line: no file constructs a ChangePasswordAction (the
 * reset link's token answers RequestUserAction(UserActionType.DEFAULT), ConnectionStateUpdater2).
 * Out of the build: ChangePasswordAction and ActionCallback (a two-argument callback, kind 4 over the
 * connector) are in no file, and the connector's connectorCallback is a ConnectorCallback, which
 * PasswordChangeDialog is not.
 */
class ConnectionStateHandlerChangePasswordRole(val orchestrator: EmailAuthConnector) {
    suspend fun emit(value: ConnectionState.RequestUserAction) {
        when (value.action) {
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
