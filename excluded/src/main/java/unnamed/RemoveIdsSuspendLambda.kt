/*
 * Removes the given ids through the repository's articleDao, either immediately or deferred
 * depending on the flag, then refreshes repository state and always returns true.
 */
package unnamed

class RemoveIdsSuspendLambda(
    private val immediate: Boolean,
    private val repository: Repository,
    private val ids: List<String>
) {
    suspend fun invokeSuspend(): Boolean {
        with(repository) {
            if (immediate) {
                articleDao.removeIdsImmediately(ids)
            } else {
                articleDao.removeIdsDeferred(ids)
            }
            refreshState()
        }
        return true
    }
}
