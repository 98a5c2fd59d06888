/*
 * Sets or clears an issue's favorite flag in the magazine repository. It returns
 * DefaultInstances.primary when the flag is set and secondary when it is cleared.
 */
package unnamed

class SetBookmarkFavoriteAction(private val favorite: Boolean, private val holder: IssueSyncRepository, private val bookmark: Issue) {

    suspend operator fun invoke(): Any {
        // Favoriting first stamps the issue state with the current time; the state passed on is 1,
        // or -1 when clearing.
        val state = if(favorite) {
            holder.dataService.magazineRepository.manageIssueState(bookmark, System.currentTimeMillis())
            1
        } else
            -1
        holder.dataService.magazineRepository.setIssueFavorite(bookmark.id, favorite, state, false)
        if(!favorite)
            return DefaultInstances.secondary
        else {
            return DefaultInstances.primary
        }
    }
}
