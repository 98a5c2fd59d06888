/*
 * Logs in to the current account on the main dispatcher, moving state to InProgress, then to a
 * connected state or an Error carrying the failure message.
 */
package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConnectionViewModel.login3(email: String, password: String): Unit = withContext(Dispatchers.Main) {
    state.set(ConnectionState.InProgress)
    val accountId = account?.id

    // Without an account id no login call is made and state ends as an Error with no message.
    if (accountId == null) {
        state.set(ConnectionState.Error())
        return@withContext
    }

    accountClient.login(
        accountRef = accountId.toAccountRef(),
        email = email,
        password = password
    ).awaitResult().fold(
        onSuccess = {
            it
            state.set(connectedState())
        },
        onFailure = { getError ->
            state.set(ConnectionState.Error(getError.message))
        }
    )
}
