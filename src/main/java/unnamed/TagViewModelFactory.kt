package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.Tag

class TagViewModelFactory(
    private val loadingFrequency: Int,
    private val appComponent: AppComponent,
    private val category: Category?,
    private val tag: Tag?,
    private val isMainLoading: Boolean
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a CategoryFeedSource, so asking for any other ViewModel
     * type fails at the cast or when the caller first uses it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Obtém a fonte remota a partir do DI do AppComponent
        val remoteSource = appComponent
            .contentProvider.get() as CommentApi

        // loadingFrequency is passed as the feed mode, and isMainLoading as the flag that loads
        // the local (favourite) news.
        @Suppress("UNCHECKED_CAST")
        return CategoryFeedSource(
            tag = tag,
            category = category,
            loadLocal = isMainLoading,
            mode = loadingFrequency,
            dataSource = remoteSource
        ) as T
    }
}
