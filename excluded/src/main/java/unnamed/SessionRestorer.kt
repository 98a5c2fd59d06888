/*
 * Loads the current user's data and reports progress through a producer channel. It sends a
 * loading event, fetches the access token and then the user data, and on success updates the
 * session's user info while keeping the first name already held. An invalid session restarts the
 * session. Every run then sends a loaded or failed event and closes the channel.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope

class SessionRestorer(
    private val sessionManager: ActivityTracker,
) {

    suspend operator fun invoke(scope: ProducerScope<Any>) {
        scope.send(UserLoading)

        val result = runCatching {
            val token = TokenRepository.fetchAccessToken(sessionManager.tokenController.tokenStore, "pmc")
                ?: throw InvalidSessionException("Invalid session")
            val pmcAccount = token.toAccountRef()
            ServiceLocator.get().userModule.userRepository().fetchUserData(pmcAccount)
                ?: throw InvalidSessionException("Invalid session")
        }.onSuccess { user ->
            val old = sessionManager.sessionHolder.userRepository.value
            val oldFirstName = (old as? UserInfo3)?.get()?.userFirstName
            val userLoginInfo = user.toUserInfo(oldFirstName ?: "")
            sessionManager.userSession.updateUserInfo(userLoginInfo)
        }.onFailure {
            if (it is InvalidSessionException) {
                // Only InvalidSessionException restarts the session; any other failure just leads
                // to UserLoadFailed below.
                sessionManager.sessionRestarter().restart()
            }
        }

        if (result.isSuccess) {
            scope.send(UserLoaded(result.getOrThrow()))
        } else {
            result.exceptionOrNull() ?: RuntimeException("Unknown error")
            scope.send(UserLoadFailed())
        }
        scope.close()
    }
}
