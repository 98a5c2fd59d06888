package unnamed

import android.widget.FrameLayout
import com.telsanex.data.model.news.NewsItem

class BookmarkSaveAction(
    private val viewModel: AbstractNewsListFragment<*>,
    private val newsItem: NewsItem
) {
    suspend fun invoke() {
        // Obtém o handler que salvará o bookmark
        val handler = viewModel.saveBookmarkHandler ?: return

        // Obtém a view raiz do binding
        val actionLayout: FrameLayout =
            (viewModel.binding!! as FragmentNewsFavoriteBinding).root

        // Efetivamente salva o bookmark
        handler.save(actionLayout, newsItem)
    }
}
