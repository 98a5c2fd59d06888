/*
 * When the magazine's hasToc flag is set, hands runWithFallback a reload task and a fallback task
 * for its id, with the repository dispatcher.
 */
package unnamed

class ReloadCoroutine(var item: Magazine, var repository: MagazineRepository2)  {
    public suspend fun run() {
        if (item.hasToc) {
            val e = item.id;
            MutableStateFactory.runWithFallback(null, repository.dispatcher, ReloadTask(repository, e, null), ReloadFallback(repository, e, null));
        }
    }
}
