/*
 * Moves the home connection state through a token request: in progress first, then either a prompt
 * for user action or an error.
 */
package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

class ConnectionStateUpdater2(private val owner: HomeViewModel, private val token: String) {
    suspend fun update() {
        owner.connectionState.value = ConnectionState.InProgress
        // requestToken already returns a Result
        val task = owner.repository.requestToken(token)
        // The failure branch passes on the exception message, which may be null.
        owner.connectionState.value =
            task.fold(
                onSuccess = { ConnectionState.RequestUserAction(UserActionType.DEFAULT) },
                onFailure = { ConnectionState.Error(it.message) })
    }
}
