/*
 * Loads one article for the page view model by combining a local query with a remote fetch, then
 * posts each loaded value as a page layout.
 */
package unnamed

import com.telsanex.bliss.ui.reader.adapter.page.html.ArticlePageViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class ArticlePageLoader(
    private val viewModel: ArticlePageViewModel,
) {

    suspend fun load() {
        val repository = viewModel.articleRepository
        val issueId = viewModel.issueId
        val articleId = viewModel.articleId
        val resource = loadResource(
            dispatcher = repository.dispatcher,
            query = { repository.getArticle(issueId, articleId) },
            fetch = { repository.fetchArticle(issueId, articleId) },
        )
        // A StateFlow never completes, so load stays suspended for as long as it collects;
        // collectLatest drops a pending update when a newer one arrives.
        resource.data
            .asStateFlow()
            .collectLatest {
                // postValue may be called from any thread, and only the latest value posted before
                // the main thread runs is delivered.
                viewModel.layout.postValue(ArticlePage(it))
            }
    }

}
