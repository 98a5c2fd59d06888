/*
 * Hands the items to a CollectAction run through CoroutineLauncher.withContext on the store
 * environment's dispatcher.
 */
package unnamed

internal suspend fun syncProperties(repository: ArticleRepository, items: List<Any>)
{
	CoroutineLauncher.withContext(repository.dataService.store.environment.dispatcher, CollectAction(repository.dataService.store, items))
}
