/*
 * Logs in with an action token. It marks the view model's connection state as in progress,
 * exchanges the token for credentials through authApi, and fetches the user with the access token.
 * It ends in either Success, after calling onConnected, or Error.
 */
package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

class LoginWithTokenAction(
    val actionToken: String,
    val viewModel: ConnectionViewModel
){
    suspend fun execute(){
        viewModel.connectionState.value = ConnectionState.InProgress
        val deviceInfo = viewModel.appInfo?.toString()
        val result = viewModel.authApi.loginWithToken(actionToken, deviceInfo).getOrNull()?.response
        val credentials = result?.let { UserToken(it.jwt, it.jwtRefresh) }
        val session = credentials?.accessToken
        // A failed or empty login response, or a missing access token, ends here with a plain
        // Error.
        if (credentials == null || session == null) {
            viewModel.connectionState.value = ConnectionState.Error()
        } else {
            // Only a failure while fetching the user data is reported as a login error
            viewModel.connectionState.value = runCatching { viewModel.userRepository.fetchUserData(session) }
                .fold(
                    onSuccess = { user ->
                        ConnectionState.Success(
                            credentials = UserToken("pmc", session, credentials.refreshToken),
                            user = user.profile,
                            loginRequest =  LoginRequests.toLoginRequest(user, "Email")
                        ).also {
                            // Runs inside fold after runCatching has finished, so an exception
                            // from onConnected is not caught here and leaves the state at
                            // InProgress.
                            viewModel.onConnected(it)
                        }
                    },
                    onFailure = { ConnectionState.Error("PMC : loginWith action token error") }
                )
        }

    }
}
