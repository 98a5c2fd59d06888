/*
 * Requests a connection for the user, publishing InProgress before the call and then one final
 * state: RequestUserAction after storing the returned auth URL, Error() when success carries no
 * URL, or Error with the failure's message.
 */
package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

suspend fun ConnectionViewModel.requestConnection(userId: String, email: String?) {
    connectionState.setValue(ConnectionState.InProgress)
    val res = authApi.connect(userId, email, appInfo?.toString())
    val state =
        res.fold(
            onSuccess = {
                val authUrl = it.authUrl
                if (authUrl != null) {
                    connectorUrl = authUrl
                    ConnectionState.RequestUserAction(UserAction)
                } else {
                    ConnectionState.Error()
                }
            },
            onFailure = { ConnectionState.Error(it.message) },
        )
    connectionState.setValue(state)
}
