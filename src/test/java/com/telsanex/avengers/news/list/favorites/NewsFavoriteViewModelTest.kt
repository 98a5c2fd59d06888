/*
 * Checks that NewsFavoriteViewModel's newsLiveData republishes each list emitted by the API's
 * favourites flow, in order. The API is a stub in which only getFavoriteNews is implemented.
 */
package com.telsanex.avengers.news.list.favorites

import android.os.Looper
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiResponse
import unnamed.CommentApi
import unnamed.HomeBlocksQuery
import unnamed.IdPair
import unnamed.NewsListData

/** The favourites screen's list, fed by the repository's stream of saved news. */
@RunWith(RobolectricTestRunner::class)
class NewsFavoriteViewModelTest {

    private class FavoritesOnly(val favorites: Flow<List<NewsItem>>) : CommentApi {
        override fun getFavoriteNews() = favorites
        override suspend fun refreshNewsByCategory(category: Category, maxNewsNumber: Int): ApiResponse<HomeBlocksQuery.Data> = TODO()
        override suspend fun refreshLatestNews(category: Category, force: Boolean, limit: Int?, tag: String): ApiResponse<NewsListData?> = TODO()
        override suspend fun refreshMostReadNews(category: Category, force: Boolean, limit: Int?, tag: String): ApiResponse<NewsListData?> = TODO()
        override suspend fun fetchNewsDetail(apiId: String?, publicId: String?, sectionId: String?, path: String?): ApiResponse<IdPair?> = TODO()
        override suspend fun fetchVideos(publicIDs: ArrayList<String>, apiIDs: List<String>): ApiResponse<NewsListData?> = TODO()
        override suspend fun fetchTagNews(tag: Tag, next: String?, maxNewsNumber: Int): ApiResponse<NewsListData?> = TODO()
        override suspend fun deleteNews(apiId: String): Boolean = TODO()
    }

    /**
     * Only apiId varies between items; the test compares lists by their apiIds alone.
     */
    private fun news(apiId: String) = NewsItem(
        1L, apiId, null, null, "T", null, OffsetDateTime.of(2024, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC),
        null, null, null, null, 0L, null, null, true, null, null, null, false,
    )

    @Test
    fun theFavoritesListFollowsTheSavedNews() {
        val saved = MutableStateFlow(listOf(news("a")))
        val shown = mutableListOf<List<String>>()

        // observeForever keeps the LiveData active without a lifecycle owner. Each delivered list
        // is recorded as its apiIds.
        NewsFavoriteViewModel(FavoritesOnly(saved)).newsLiveData.observeForever { list -> shown.add(list.map { it.apiId }) }
        // The first value is delivered before the update. A StateFlow keeps only its latest value,
        // so setting the new list first could skip ["a"].
        shadowOf(Looper.getMainLooper()).idle()
        saved.value = listOf(news("a"), news("b"))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly two deliveries are expected: ["a"], then ["a", "b"]. A repeated or missing
        // emission fails.
        assertEquals(listOf(listOf("a"), listOf("a", "b")), shown)
    }
}
