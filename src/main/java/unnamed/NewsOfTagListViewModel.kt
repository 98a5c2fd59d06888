package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telsanex.data.model.news.NewsItem

/** The tag's news list: the news that it asks its fragment to open. */
class NewsOfTagListViewModel : ViewModel() {
    val newsToOpen = MutableLiveData<NewsItem>()
}
