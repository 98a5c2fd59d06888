/*
 * Drives KioskSectionsAdapter, which puts a subscription header entry before the submitted brand
 * sections unless hideHeader is set, and gives each brand row its own IssueAdapter of covers. The
 * row helper creates and binds holders by hand. The brand row is then measured and laid out so its
 * inner RecyclerView creates cover views, and a tap on one cover's action button is checked
 * against the click listener. submitFlag removes the header later, so the test keeps idling the
 * main looper until the list changes.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.kiosque.tvgrandeschaines.R
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The kiosk's sections: a subscription header, then each brand with its issues. */
@RunWith(RobolectricTestRunner::class)
class KioskSectionsAdapterTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)
    /**
     * This value is equal to the entry the adapter inserts, so comparing currentList against it
     * can locate the header.
     */
    private val header = BrandData("SUBSCRIPTION_HEADER", null, listOf<IssueData>())
    /**
     * Every method of this proxy throws, so any call the adapter makes on the brand setup fails
     * the test at once, naming the method.
     */
    private val brand = Proxy.newProxyInstance(BrandSetup::class.java.classLoader, arrayOf(BrandSetup::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as BrandSetup
    /**
     * Collects the issues passed to onIssueClick, in tap order.
     */
    private val taps = mutableListOf<IssueData>()
    private val listener = object : IssueClickCallback {
        override fun onIssueClick(view: View, issue: IssueData) { taps.add(issue) }
        override fun clicked(view: View, item: Any?) {}
    }

    private fun issue(id: String, title: String) = IssueData(
        id = id, brandName = "Brand", brandImage = null, brandDescription = null, releaseDate = LocalDate.of(2024, 3, 1),
        cover = null, formatRatio = 0.75f, isFree = false, storeProductId = null, periodicity = null, favorite = false,
        titleId = "t1", title = title, number = 1,
    )

    /**
     * The same listener serves both the adapter and the issue list config, which gets a bare Any()
     * as its first argument.
     */
    private fun adapter(hideHeader: Boolean) = KioskSectionsAdapter(hideHeader, brand, listener, IssueListConfig(Any(), listener))

    /**
     * Creates a holder of the view type reported for that position and binds it, as RecyclerView
     * itself would.
     */
    private fun row(adapter: KioskSectionsAdapter, position: Int): RecyclerView.ViewHolder =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }

    @Test
    fun theKioskShowsTheHeaderThenEachBrandWithItsIssues() {
        val section = BrandData("t1", "Le Mag", listOf(issue("i1", "N°1"), issue("i2", "N°2")))
        val sections = listOf(section)
        val adapter = adapter(hideHeader = false)

        // currentList is read right after this call, with no looper run, so the header is already
        // in place.
        adapter.submitList(sections)

        assertEquals(listOf(header, section), adapter.currentList)
        assertTrue(row(adapter, 0) is ButtonViewHolder)
        val sectionView = row(adapter, 1).itemView
        assertEquals("Le Mag", sectionView.findViewById<TextView>(R.id.titleView).text.toString())
        val covers = sectionView.findViewById<RecyclerView>(R.id.recyclerBase)
        assertEquals(section.issues, (covers.adapter as IssueAdapter).currentList)
        // The width is fixed at 1080 px and the height may reach 1920 px. Without this measure and
        // the layout that follows, the inner list would have no children to count or tap.
        sectionView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        sectionView.layout(0, 0, 1080, sectionView.measuredHeight)
        // The brand's covers show in its row.
        assertEquals(2, covers.childCount)
        // Child 1 is the second cover, so the tap must report i2.
        val cover = covers.getChildAt(1)
        cover.findViewById<TextView>(R.id.actionButton).performClick()
        assertEquals(listOf(issue("i2", "N°2")), taps)

        // Once the user subscribes, the header goes.
        adapter.submitFlag(true)
        // Polls for up to 5 s, idling the main looper every 10 ms, because the list without the
        // header is applied after submitFlag returns.
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.currentList.size != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(section), adapter.currentList)
    }

    @Test
    fun theHeaderIsAddedOrDroppedOnlyInFirstPlace() {
        val section = BrandData("t1", "Le Mag", emptyList())
        val hidden = adapter(hideHeader = true)
        hidden.submitList(listOf(header, section))
        // With hideHeader set, a header the caller put first is removed, not just left out of the
        // insert.
        assertEquals(listOf(section), hidden.currentList)

        val shown = adapter(hideHeader = false)
        // A null list still gets the header, which gives a list of one.
        shown.submitList(null)
        assertEquals(listOf(header), shown.currentList)

        // An entry equal to the header further down is a section, and the header is still added.
        val later = adapter(hideHeader = false)
        later.submitList(listOf(section, header))
        assertEquals(listOf(header, section, header), later.currentList)
        // Position 2 holds a value equal to the header, yet it gets the section row layout.
        assertEquals(R.layout.view_section_issues, later.getItemViewType(2))
    }
}
