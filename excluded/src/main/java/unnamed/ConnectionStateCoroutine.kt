/*
 * Runs an account check for one identifier as a suspendable state machine and publishes the
 * outcome through the view model's connection state. It first sets InProgress and calls the
 * connector's checkAccount. When that call returns, either at once or after a resume at label 1,
 * the result becomes an existing-account request, a no-account request or an Error. The state is
 * then reset to IDLE.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import com.torvito.android.v4.ui.connector.ConnectionState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ConnectionStateCoroutine(
    val viewModel: ConnectorViewModel,
    val identifier: String,
    continuation: Cont
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Cont, Any?> {
    var label: Int = 0

    override fun create(value: Any?, continuation: Cont): Cont {
        return ConnectionStateCoroutine(viewModel, identifier, continuation)
    }

    override fun invoke(p1: CoroutineScope, p2: Cont): Any? {
        return (create(p1, p2) as ConnectionStateCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        val viewModel = this.viewModel
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed after the account check suspended
            ResultChecks.throwOnFailure(result)
            outcome = (result as ResultValue).value
        } else {
            ResultChecks.throwOnFailure(result)
            viewModel.connectionState.update(ConnectionState.InProgress)
            // The label is set before the call, so a later resume after suspension takes the
            // resumed branch instead of starting the check again.
            this.label = 1
            outcome = (viewModel.connector as ConnectorClient).checkAccount(identifier, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val error = ResultValue.exceptionOrNull(outcome)
        val state: ConnectionState
        if (error == null) {
            val status = (outcome as AccountCheckResult).account
            // A null account and one whose exists flag is false both lead to the NO_ACCOUNT
            // request.
            state = if (status?.exists == true) {
                ConnectionState.RequestUserAction(UserAction.EXISTING_ACCOUNT)
            } else {
                ConnectionState.RequestUserAction(UserAction.NO_ACCOUNT)
            }
        } else {
            state = ConnectionState.Error(error.message)
        }
        viewModel.connectionState.update(state)
        // IDLE is published straight after the result state, so observers only see the result if
        // they take each update.
        val idle = ConnectionState.IDLE
        viewModel.connectionState.update(idle)
        return Unit
    }
}
