package unnamed

import android.net.Uri
import com.telsanex.data.model.news.Category
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The diff rules of the lists that use ItemDiffCallback: the category pagers (kind 2), the reader's
 * page thumbnails (kind 4) and the newsletters and their brands in the profile (kinds 1 and 0).
 */
@RunWith(RobolectricTestRunner::class)
class ItemDiffCallbackTest {

    /** (same item, same contents) for [old] and [new], as DiffUtil asks them. */
    private fun <T : Any> ItemDiffCallback<T>.verdict(old: T, new: T) =
        areItemsTheSame(old, new) to areContentsTheSame(old, new)

    @Test
    fun eachListMatchesItemsByIdentityAndRedrawsOnlyChangedOnes() {
        val categories = ItemDiffCallback<Any>(2)
        val sport = Category(1L, "sport", "sport", "Sport", 1, false)
        assertEquals("unchanged category", true to true, categories.verdict(sport, sport.copy()))
        assertEquals("renamed category", true to false, categories.verdict(sport, sport.copy(title = "Sports")))
        assertEquals("other category", false to false, categories.verdict(sport, sport.copy(apiId = "culture")))

        val pages = ItemDiffCallback<PageInfo>(4)
        val remote = PageInfo(2, null, "https://cdn.test/2.jpg")
        assertEquals("page got downloaded", true to false,
            pages.verdict(remote, remote.copy(localUri = Uri.parse("file:///pages/2.jpg"))))
        assertEquals("same page", true to true, pages.verdict(remote, remote.copy()))
        assertEquals("same image at another position", false to true, pages.verdict(remote, remote.copy(position = 5)))
        assertEquals("other position", false to false,
            pages.verdict(remote, PageInfo(3, null, "https://cdn.test/3.jpg")))

        val newsletters = ItemDiffCallback<NewsletterItem>(1)
        val daily = NewsletterItem("n1", "daily", "Daily", null, false)
        assertEquals("subscription toggled", true to false, newsletters.verdict(daily, daily.copy(subscribed = true)))
        assertEquals("other newsletter", false, newsletters.areItemsTheSame(daily, daily.copy(id = "n2")))

        // The brand rows of the newsletter profile, as NewsletterBrandAdapter lists them.
        val brands = NewsletterBrandAdapter.DIFF_CALLBACK
        val brand = BrandDataObject("Brand TV", null, listOf(daily))
        assertEquals("same brand", true to true, brands.verdict(brand, brand.copy(newsletters = listOf(daily))))
        assertEquals("other brand", false to false, brands.verdict(brand, brand.copy(name = "Other")))
    }
}
