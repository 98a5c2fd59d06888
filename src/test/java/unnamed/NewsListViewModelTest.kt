/*
 * Seeds the feed repository from the app's Hilt graph with latest and most-read news for a home
 * category. It then checks that NewsListViewModel, built for that category, lists those news items
 * in its top and bottom items.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsListViewModelTest {

    /**
     * The day in publishedAt is the length of the id, so a gives day 1 and bb gives day 2.
     */
    private fun edge(apiId: String) = Edge(
        "ArticleEdge", "cursor-$apiId",
        Item("Article", apiId, null, null, "News $apiId", DateTime("2026-12-0${apiId.length}T10:00:00Z"), null, null, null, null, null, null, null, null),
    )

    @Test
    fun theCategorysBlocksListTheNewsThatTheFeedDatabaseHolds() {
        val app = RuntimeEnvironment.getApplication()
        val component = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
        val feed = component.sessionProvider.get() as FeedRepository
        val home = Category(1, "0", null, "Home", 0, true)
        runBlocking {
            feed.saveLatestNews(home, true, listOf(edge("a"), edge("bb")), "page1")
            feed.saveMostReadNews(home, true, listOf(edge("bb")), "page1")
        }

        val model = NewsListViewModel(app, SavedStateHandle(mapOf("category" to home)))
        var top: List<*>? = null
        var bottom: List<*>? = null
        // observeForever keeps the LiveData active, so it loads and delivers without a lifecycle
        // owner.
        model.topItems.observeForever { top = it }
        model.bottomItems.observeForever { bottom = it }
        // Loading may finish off the main thread, so each round waits 20 ms and then runs the main
        // looper for 20 ms, for about a second at most.
        for (step in 1..50) {
            if (top != null && bottom != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        // The top list holds both latest items, and the bottom list only the most-read one.
        assertEquals(listOf("a", "bb"), top?.map { (it as NewsItem).apiId })
        assertEquals(listOf("bb"), bottom?.map { (it as NewsItem).apiId })
    }
}
