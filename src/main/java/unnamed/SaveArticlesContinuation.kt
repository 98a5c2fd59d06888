package unnamed

import kotlinx.coroutines.withContext

/**
 * Stores the articles as news of the feed database, in one transaction on the io dispatcher; no
 * filtering or empty check.
 */
suspend fun FeedRepository.saveArticles(articles: List<Item>) {
    val feedDb = database
    withContext(dispatchers.io) {
        feedDb.database.transaction {
            articles.forEach { feedDb.saveNewsItem(NewsEntityMapper.toEntity(it, null)) }
        }
    }
}
