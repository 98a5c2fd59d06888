package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

suspend fun HomeViewModel.requestMagicLink(email: String) {
    connectionState.value = ConnectionState.InProgress
    repository.requestMagicLink(email).let {
        val state = if (it.isSuccess) {
            val magicLinkResult = it.getOrNull()

            // A successful result always maps to the same user-action state; the returned value is
            // read but not used.
            ConnectionState.RequestUserAction(UserActionType.MAGIC_LINK)
        } else {
            ConnectionState.Error("Error while requesting magic link")
        }

        connectionState.value = state
        // The result state is set and then immediately replaced by IDLE, so observers must react
        // to each emission rather than the latest value.
        connectionState.value = ConnectionState.IDLE
    }
}
