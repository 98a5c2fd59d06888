package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import kotlinx.coroutines.launch

/**
 * The tag's news list: the tag's news that the feed database holds, read as the tag's news pager
 * reads them (CategoryFeedSource), fetched once from the content API (which stores them there);
 * and the news that it asks its fragment to open.
 */
class NewsOfTagListViewModel(tag: Tag, repository: CommentApi) : ViewModel() {
    val newsToOpen = MutableLiveData<NewsItem>()

    val items: PageStateFlow = CategoryFeedSource(tag, null, false, 0, repository).items

    init {
        viewModelScope.launch { repository.fetchTagNews(tag, null, NewsListViewModel.MAX_NEWS) }
    }
}
