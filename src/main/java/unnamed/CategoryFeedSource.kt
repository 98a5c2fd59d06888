/*
 * Picks one local source for a news list and exposes it as LiveData from a ViewModel. A category
 * wins over a tag, and a tag wins over the favorites flag; with none of them the list is a single
 * empty emission.
 */
package unnamed

import androidx.lifecycle.ViewModel
import unnamed.CursorRowMapper as NewsRowMapper
import androidx.lifecycle.asLiveData
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * Provides the news feed for a category or a tag.
 */
class CategoryFeedSource(
    tag: Tag?,
    category: Category?,
    loadLocal: Boolean,
    mode: Int,
    dataSource: CommentApi,
) : ViewModel() {

    val items: PageStateFlow = run {
        val sourceFlow: Flow<*> = if (category != null) {
            val feedRepo = (dataSource as TrackerRepository).localRepository as FeedRepository
            // Modes 1 and 2 are passed through; any other value, such as 3, reads with 0.
            when (mode) {
                1 -> feedRepo.database.observeArticles(category, 1, 0)
                2 -> feedRepo.database.observeArticles(category, 2, 0)
                else -> feedRepo.database.observeArticles(category, 0, 0)
            }
        } else if (tag != null) {
            val feedRepo = (dataSource as TrackerRepository).localRepository as FeedRepository
            val feedDb = feedRepo.database
            val feedNewsDao = (feedDb.database as FeedDatabaseImpl).newsQueries
            val slug = tag.slug
            val mapper = NewsItemMapperReference(4, feedDb)
            // The tag query runs on the io dispatcher, and distinctUntilChanged drops an emission
            // equal to the one before it.
            TagNewsSource(4, feedNewsDao, slug, NewsRowMapper(mapper, feedNewsDao, 1))
                .distinctUntilChanged()
                .flowOn(feedDb.appDispatchers.io)
        } else if (loadLocal) {
            val trackerRepository = dataSource as TrackerRepository
            trackerRepository.getFavoriteNews()
        } else {
            flowOf(emptyList<Any>())
        }

        (MappedFlow(sourceFlow, 1, 2)).asLiveData()
    }
}
