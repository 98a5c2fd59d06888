/*
 * Sets the article page to refreshing, fetches its authorized content by issue and article id,
 * then publishes the HTML with a success state, or else an offline state.
 */
package unnamed

import com.telsanex.bliss.ui.reader.adapter.page.html.ArticlePageViewModel
import kotlinx.coroutines.CoroutineScope

/** Fetches the article's HTML with the issue's access token and hands it to the page. */
class RefreshAction(private val viewModel: ArticlePageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pageState.value = ViewEventRefresh
        val result = viewModel.articleRepository.fetchAuthorizedContent(
            TitledItem(viewModel.issueId, null, false),
            viewModel.articleId
        )
        val content = result?.content
        if (content != null) {
            viewModel.htmlInput.value = content
            viewModel.pageState.value = ViewEventSuccess(content)
        } else {
            // A null result and a result with null content both land here as offline.
            viewModel.pageState.value = ViewEventOffline()
        }
    }
}
