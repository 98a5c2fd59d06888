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

        // The result stays the state (the link was sent, or the request failed) until the next call.
        connectionState.value = state
    }
}
