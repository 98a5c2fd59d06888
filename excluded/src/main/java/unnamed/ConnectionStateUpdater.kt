/*
 * Stores the bookmark favorite flag for the given state: true when it is online, otherwise false.
 */
package unnamed

internal suspend fun ArticlePresenter.updateConnectionState(currentState: ConnectionState2) =
    if (currentState.isOnline()) {
        repository.setBookmarkFavorite(currentState, true)
    } else {
        repository.setBookmarkFavorite(currentState, false)
    }
