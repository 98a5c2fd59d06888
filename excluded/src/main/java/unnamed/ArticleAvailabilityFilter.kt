/*
 * Keeps only the given articles whose magazine and article ids are not already stored in the
 * repository's local article store.
 */
package unnamed

class ArticleAvailabilityFilter(
    private val repository: ArticleRepository,
    private val articles: List<Article>,
) {

    suspend fun filter(): List<Article> {
        return articles.filter { article ->
            !repository.local.articles.containsArticle(
                magazineId = article.magazineId,
                articleId = article.articleId
            )
        }
    }

}
