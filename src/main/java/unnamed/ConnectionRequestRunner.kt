package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

internal class ConnectionRequestRunner(private val viewModel: HomeViewModel, private val token: String) {

    suspend fun run() {
        // Marks the request as in progress before the network call, so the UI can react at once.
        viewModel.connectionState.value = ConnectionState.InProgress

        val app = viewModel.redirectUri?.toString()
        val result = viewModel.repository.requestConnection(token, app)
        val connectionState = when (result.exceptionOrNull()) {
            // Success without a jwt is treated as an error, the same as a failed call.
            null -> (result.getOrNull() as ResponseWrapper).response?.jwt?.let { ConnectionState.RequestUserAction(AccessToken(it)) }
                ?: ConnectionState.Error()

            else -> ConnectionState.Error()
        }

        viewModel.connectionState.value = connectionState
    }
}
