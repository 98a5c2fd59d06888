/*
 * Runs one login attempt as a resumable suspend block. It marks the view model's state flow as in
 * progress, asks the lazily held ConnectorClient to connect with key and the login repository, and
 * publishes the resulting ConnectionState. The label field records where to resume, so a suspended
 * connect call re-enters invokeSuspend at branch 1 with its result in o.
 */
package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState
import com.torvito.android.v4.ui.connector.ConnectorClient
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultUtils

class ConnectorCoroutine(private val viewModel: GoogleLoginConnector, private val key: String, completion: Cont) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Cont): Cont {
        return ConnectorCoroutine(viewModel, key, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Cont) as ConnectorCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var state: ConnectionState
        when (this.label) {
            0 -> {
                ResultUtils.throwOnFailure(o)
                viewModel.stateFlow.setState(ConnectionState.InProgress)
                val client = viewModel.lazyClient.value as ConnectorClient
                // Set before the call so that, if connect suspends, resumption enters branch 1
                // instead of repeating the start.
                this.label = 1
                val result = client.connect(key, viewModel.loginRepository, this)
                if (result === suspended) return suspended
                state = result as ConnectionState
            }
            1 -> {
                ResultUtils.throwOnFailure(o)
                state = o as ConnectionState
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // A successful state goes to the login listener before it is published to the state flow;
        // any other state is only published.
        if (state is ConnectionState.Success) {
            val success = state as ConnectionState.Success
            viewModel.loginListener.onLoggedIn(
                LoginSession(
                    success.profile,
                    listOf(success.userToken),
                    null,
                    null,
                    12
                ),
                success.isNewAccount
            )
        }
        viewModel.stateFlow.setState(state)
        return Unit
    }
}
