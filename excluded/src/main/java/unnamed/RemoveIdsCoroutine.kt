/*
 * Deletes every issue in items from the issue store, one id at a time.
 */
package unnamed

class RemoveIdsCoroutine(
    private val owner: IssueSyncRepository,
    private val items: List<Issue>,
) {
    fun invokeSuspend() {
        for (issue in items) {
            owner.dataService.issueStore.removeById(issue.id)
        }
    }
}
