/*
 * Drives the two newsletter adapters under Robolectric by creating and binding their view holders
 * by hand and then inspecting the bound views. A recording SubscriptionHandler collects what the
 * switches report: brand toggles from NewsletterBrandAdapter and per-newsletter requests from the
 * NewsletterSubscriptionAdapter nested in each brand row. The tests check what a bind shows: name
 * or logo, subscribed count, switch state and description. They also check that the nested list
 * starts hidden and opens on a header tap. Binding or rebinding a holder must report nothing,
 * while one switch toggle reports exactly one entry.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile's newsletter screen: brand rows (NewsletterBrandAdapter) and their newsletters. */
@RunWith(RobolectricTestRunner::class)
class NewsletterAdaptersTest {

    /**
     * Rows are inflated against the app theme, so their themed widgets resolve attributes as they
     * would on the real screen.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Records every callback in call order instead of acting on it, so a test can assert both what
     * was reported and that nothing was.
     */
    private class Handler : SubscriptionHandler {
        // Holds one entry per brand switch change, pairing the brand with its new checked state.
        val brands = mutableListOf<Pair<BrandDataObject, Boolean>>()
        val requests = mutableListOf<SubscriptionRequest>()
        override fun onBrandChecked(item: BrandDataObject, isChecked: Boolean) { brands.add(item to isChecked) }
        override fun invoke(request: SubscriptionRequest) { requests.add(request) }
    }

    /**
     * daily is subscribed and has a description. weekly is unsubscribed and has a null
     * description, which covers both the hidden-description case and the partly subscribed brand.
     */
    private val daily = NewsletterItem("n1", "daily", "Daily", "Every morning", true)
    private val weekly = NewsletterItem("n2", "weekly", "Weekly", null, false)

    @Test
    fun aBrandRowCountsItsSubscriptionsOpensOnATapAndItsSwitchSubscribesTheWholeBrand() {
        val handler = Handler()
        val brand = BrandDataObject("Brand TV", null, listOf(daily, weekly))
        val adapter = NewsletterBrandAdapter(handler).apply { submitList(listOf(brand)) }
        // Holders are created and bound without a RecyclerView, so the test chooses which position
        // each holder shows.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val b = holder.binding

        assertEquals("Brand TV", b.tvName.text.toString())
        assertEquals(View.GONE, b.ivLogo.visibility)
        // The count is the number of subscribed newsletters. daily is subscribed and weekly is
        // not, which gives 1.
        assertEquals("1", b.tvCount.text.toString())
        assertEquals(View.VISIBLE, b.tvCount.visibility)
        assertFalse("not every newsletter is subscribed", b.switchBtn.isChecked)
        // The brand row passes its newsletters to a nested NewsletterSubscriptionAdapter in the
        // brand's own order.
        assertEquals(listOf(daily, weekly), (b.rvNewsletters.adapter as NewsletterSubscriptionAdapter).currentList)
        // measuredWidth only has meaning after a measure pass. This pass uses an exact 1080 px
        // width and unbounded height, and a name that squeezed the count to zero width would fail
        // the next check.
        b.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        assertTrue("the count has room beside the name", b.tvCount.measuredWidth > 0)
        assertEquals("the list starts closed", View.GONE, b.containerNewsletters.visibility)
        // A tap on the header, not on the switch, expands the nested list.
        b.header.performClick()
        assertEquals(View.VISIBLE, b.containerNewsletters.visibility)

        // Setting isChecked in code fires the CompoundButton listener, so this line stands in for
        // a user tapping the brand switch.
        b.switchBtn.isChecked = true
        assertEquals(listOf(brand to true), handler.brands)
    }

    @Test
    fun aBrandWithALogoShowsTheLogoAndIsSwitchedOnWhenEveryNewsletterIsSubscribed() {
        val handler = Handler()
        val adapter = NewsletterBrandAdapter(handler).apply {
            // The first brand has a logo and its only newsletter subscribed. The second has no
            // logo and its only newsletter unsubscribed.
            submitList(listOf(BrandDataObject("Brand TV", R.drawable.ic_video, listOf(daily)), BrandDataObject("Other", null, listOf(weekly))))
        }
        val parent = FrameLayout(context)
        val allSubscribed = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.binding
        val noneSubscribed = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }.binding

        assertEquals(View.VISIBLE, allSubscribed.ivLogo.visibility)
        // With a logo, the brand name moves into the logo's content description and the text name
        // is hidden.
        assertEquals("Brand TV", allSubscribed.ivLogo.contentDescription)
        assertEquals(View.GONE, allSubscribed.tvName.visibility)
        assertTrue(allSubscribed.switchBtn.isChecked)
        assertEquals("no count without subscriptions", View.GONE, noneSubscribed.tvCount.visibility)
        // Binding turned the first row's switch on in code, and the empty record shows that this
        // setting did not reach the handler.
        assertTrue("binding must not report a change", handler.brands.isEmpty())
    }

    @Test
    fun aNewsletterRowShowsItsStateAndItsSwitchAsksForThatNewsletter() {
        val handler = Handler()
        val adapter = NewsletterSubscriptionAdapter(handler).apply { submitList(listOf(daily, weekly)) }
        val parent = FrameLayout(context)
        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.binding
        val second = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }.binding

        assertEquals("Daily", first.tvName.text.toString())
        assertEquals("Every morning", first.tvDescription.text.toString())
        assertTrue(first.switchBtn.isChecked)
        // weekly's null description hides the view instead of showing empty text.
        assertEquals("no description", View.GONE, second.tvDescription.visibility)
        assertFalse(second.switchBtn.isChecked)
        assertTrue("binding must not report a change", handler.requests.isEmpty())

        second.switchBtn.isChecked = true
        // The request names the toggled newsletter and its new state, not the whole brand.
        assertSame(weekly, handler.requests.single().newsletter)
        assertTrue(handler.requests.single().isSubscribed)
    }

    @Test
    fun aRecycledRowShowsTheNewRowAndLeavesThePreviousOneAlone() {
        val handler = Handler()
        val brands = listOf(BrandDataObject("All", null, listOf(daily)), BrandDataObject("Some", null, listOf(daily, weekly)))
        val brandAdapter = NewsletterBrandAdapter(handler).apply { submitList(brands) }
        val brandRow = brandAdapter.onCreateViewHolder(FrameLayout(context), 0)
        brandAdapter.onBindViewHolder(brandRow, 0)
        // Binding position 0 and then 1 onto one holder mimics recycling. Row 0 has 1 of 1
        // newsletters subscribed and row 1 has 1 of 2, so the switch must turn off without
        // reporting the brand.
        brandAdapter.onBindViewHolder(brandRow, 1)
        assertFalse(brandRow.binding.switchBtn.isChecked)
        assertTrue("rebinding must not report a change", handler.brands.isEmpty())

        val adapter = NewsletterSubscriptionAdapter(handler).apply { submitList(listOf(weekly, daily)) }
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(row, 0)
        // Row 0 is weekly (unsubscribed, no description) and row 1 is daily (subscribed,
        // described). Both the switch and the description visibility must therefore change on the
        // second bind.
        adapter.onBindViewHolder(row, 1)
        assertTrue(row.binding.switchBtn.isChecked)
        assertEquals(View.VISIBLE, row.binding.tvDescription.visibility)
        assertTrue("rebinding must not report a change", handler.requests.isEmpty())
    }
}
