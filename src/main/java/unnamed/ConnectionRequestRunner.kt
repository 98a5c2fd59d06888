package unnamed

import com.auth0.android.jwt.JWT
import com.torvito.android.v4.ui.connector.ConnectionState

internal class ConnectionRequestRunner(private val viewModel: HomeViewModel, private val token: String) {

    suspend fun run() {
        // Marks the request as in progress before the network call, so the UI can react at once.
        viewModel.connectionState.value = ConnectionState.InProgress

        val app = viewModel.redirectUri?.toString()
        val result = viewModel.repository.requestConnection(token, app)
        val connectionState = when (result.exceptionOrNull()) {
            // Success without a jwt is treated as an error, the same as a failed call. The jwt pair
            // signs the account in, as a password login does: the user is the jwt's subject.
            null -> (result.getOrNull() as ResponseWrapper).response?.let { session ->
                session.jwt?.let { jwt ->
                    val userToken = UserToken(viewModel.repository.tokenProvider.providerName, AccessToken(jwt), session.jwtRefresh?.let(::AccountRef))
                    val user = UserInfo3(runCatching { JWT(jwt).subject }.getOrNull() ?: "", null, false)
                    ConnectionState.Success(userToken, null, false, null, user).also { viewModel.onConnected(it) }
                }
            } ?: ConnectionState.Error()

            else -> ConnectionState.Error()
        }

        viewModel.connectionState.value = connectionState
    }
}
