package unnamed

/**
 * Passes the list to data as given; no filtering or empty check.
 */
suspend fun FeedRepository.saveArticles(articles: List<ArticleEntity>) {
    val feedDb = data
    feedDb.saveArticles(articles)
}
