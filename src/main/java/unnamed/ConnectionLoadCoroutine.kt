/*
 * Logs in with email and password and publishes the outcome through connectionState. The state is
 * InProgress during the call, then Success or Error. On success with a response, it builds the
 * user, signup flag, profile info and an optional token, and passes the success state to
 * onConnected before publishing it.
 */
package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

suspend fun HomeViewModel.connectionLoad(email: String, password: String) {
        connectionState.value = ConnectionState.InProgress

        // A missing device id is passed as null.
        val deviceIdString = deviceId?.toString()
        val state: ConnectionState =
            repository.loginWithEmail(email, password, deviceIdString).fold(
                onSuccess = { result ->
                    val data = result.response
                    if (data != null) {
                        val connectedUser =
                            ConnectedUser(id = data.id, emailAddress = data.emailAddress)
                        // True only when details exist and report a signup.
                        val isSignup = data.details?.isSignup == true
                        val info =
                            UserInfo3(
                                id = data.details?.userId ?: "",
                                emailSHA256 = data.details?.hashedEmail,
                                hasPmsAccount = data.details?.hasPmsAccount ?: false
                            )

                        // The login's jwt pair is the session's token, kept under the provider
                        // that the account's calls read it with.
                        val token = data.jwt?.let {
                            // The refresh token is wrapped only when present, so a jwt alone gives
                            // a token without one.
                            UserToken(repository.tokenProvider.providerName, AccessToken(it), data.jwtRefresh?.let(::AccountRef))
                        }
                        val successState =
                            ConnectionState.Success(token, connectedUser, isSignup, null, info)
                        onConnected(successState)
                        successState
                    } else {
                        // A successful call with no response data is treated as an error with no
                        // message.
                        ConnectionState.Error()
                    }
                },
                onFailure = { throwable -> ConnectionState.Error(throwable.message) }
            )
        connectionState.value = state
}
