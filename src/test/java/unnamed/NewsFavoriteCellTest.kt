/*
 * Binds one NewsItem into a favourites cell through NewsFavoriteAdapter. It checks what the
 * NewsItemBinder shows for each field and which listener events its clicks produce. A Recorder
 * collects those events in call order. news builds items that differ only in the fields a test
 * overrides.
 */
package unnamed

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A news cell of the favourites list (NewsFavoriteAdapter, NewsItemBinder and its click listeners). */
@RunWith(RobolectricTestRunner::class)
class NewsFavoriteCellTest {

    /**
     * The app theme is applied so the cell layout can resolve its theme attributes when it is
     * inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Records each callback as one value in call order: a pair for a news click, the Tag itself
     * for a tag click, and a triple for a shared-element click.
     */
    private class Recorder : NewsItemListener {
        val events = mutableListOf<Any>()
        override fun onNewsClick(news: NewsItem) { events.add("news" to news.apiId) }
        override fun onTagClick(tag: Tag) { events.add(tag) }
        override fun onNewsSharedClick(sharedElements: Array<SharedElement>, news: NewsItem) {
            events.add(kotlin.Triple("shared", sharedElements.toList(), news.apiId))
        }
    }

    /**
     * The defaults give a saved news item with a 4 minute reading time, one video, a Foot tag and
     * no premium flag.
     */
    private fun news(
        readingTime: Int? = 4, videoCount: Long = 1L, slideshowUrl: String? = null, saved: Boolean = true,
        userSaved: Boolean? = null, tagName: String? = "Foot", isPremium: Boolean = false,
    ) = NewsItem(
        7L, "api-7", null, null, "Derby night", "Sport", OffsetDateTime.of(2024, 5, 6, 7, 8, 0, 0, ZoneOffset.UTC),
        "https://img.test/p.jpg", "https://img.test/{w}.jpg", null, readingTime, videoCount, slideshowUrl,
        "https://site.test/a", saved, userSaved, tagName, "foot", isPremium,
    )

    /**
     * Submits a one-item list, creates a holder on a throwaway FrameLayout parent, binds position
     * 0 and returns the holder for inspection.
     */
    private fun bindInFavorites(item: NewsItem, listener: NewsItemListener = Recorder()): NewsItemBinder {
        val adapter = NewsFavoriteAdapter(context, R.layout.cell_news_item_small, listener)
        adapter.submitList(listOf(item))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun aSavedNewsShowsInTheFavoritesListAndItsPartsReportTheirClicks() {
        val listener = Recorder()
        val cell = bindInFavorites(news(), listener)

        assertEquals("Derby night", cell.title.text.toString())
        assertEquals(View.VISIBLE, cell.readingDuration.visibility)
        // A reading time of 4 is shown as "4 min".
        assertEquals("4 min", cell.readingDuration.text.toString())
        assertEquals("Foot", cell.categoryButton!!.text.toString())
        assertEquals(View.VISIBLE, cell.mediaIndicator!!.visibility)
        // With a video count of 1, the indicator uses the video icon.
        assertEquals(R.drawable.ic_video, shadowOf(cell.mediaIndicator!!.drawable).createdFromResId)
        // saved is true and userSaved is null, so the bookmark shows as checked.
        assertTrue("bookmark", cell.bookmarkButton.isChecked)

        cell.itemView.performClick()
        cell.bookmarkButton.performClick()
        cell.categoryButton!!.performClick()

        // The first recorded event is the shared-element click, carrying the picture view, its
        // image URL and the news id; a plain news click and the tag click follow.
        val shared = listener.events[0] as kotlin.Triple<*, *, *>
        val element = (shared.second as List<*>).single() as SharedElement
        assertSame(cell.picture, element.first)
        assertEquals("https://img.test/p.jpg", element.second)
        assertEquals("api-7", shared.third)
        assertEquals("news" to "api-7", listener.events[1])
        assertEquals(Tag("Foot", "foot"), listener.events[2])
    }

    @Test
    fun optionalPartsOfTheCellFollowTheNews() {
        val plain = bindInFavorites(news(readingTime = null, videoCount = 0L, tagName = null, userSaved = false))
        assertEquals("no reading time", View.GONE, plain.readingDuration.visibility)
        assertEquals("no tag", View.GONE, plain.categoryButton!!.visibility)
        // With no video and no slideshow, the indicator is hidden but still takes up its space.
        assertEquals("no media keeps its space", View.INVISIBLE, plain.mediaIndicator!!.visibility)
        assertFalse("the user's unsave wins over the saved flag", plain.bookmarkButton.isChecked)

        // No video but a slideshow URL switches the indicator to the slideshow icon.
        val slideshow = bindInFavorites(news(videoCount = 0L, slideshowUrl = "https://slides.test/s"))
        assertEquals(View.VISIBLE, slideshow.mediaIndicator!!.visibility)
        assertEquals(R.drawable.ic_slideshow, shadowOf(slideshow.mediaIndicator!!.drawable).createdFromResId)

        val premium = bindInFavorites(news(isPremium = true)).title.text as Spanned
        // A premium title is prefixed with a placeholder word that an ImageSpan draws over.
        assertEquals("drawable Derby night", premium.toString())
        val star = premium.getSpans(0, premium.length, ImageSpan::class.java).single()
        // The span covers exactly the eight characters of that word.
        assertEquals(0 to 8, premium.getSpanStart(star) to premium.getSpanEnd(star))

        // In the list of the news's own tag the tag button shows but does not navigate.
        val inTagList = NewsItemBinder(plain.itemView, Recorder(), Tag("Foot", "foot")).apply { bind(news()) }
        assertFalse(inTagList.categoryButton!!.isClickable)
    }
}
