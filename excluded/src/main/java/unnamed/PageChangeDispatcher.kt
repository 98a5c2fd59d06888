package unnamed
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeListener

import com.telsanex.avengers.news.categories.list.CategoryListFragment
import com.telsanex.avengers.news.detail.list.NewsDetailPagingFragment
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.data.model.news.NewsItem
import java.util.ConcurrentModificationException

// kind selects what this callback does with target: 0 notifies a pager controller,
// 1 dispatches to a list of callbacks, 2 to 4 track the selected page of a fragment,
// any other value updates the reader.
@Suppress("UNCHECKED_CAST")
class PageChangeDispatcher(val kind: Int, val target: Any) : PageChangeListener() {

    /**
     * Default instance fans out to a mutable callback list, starting with room for three.
     */
    constructor() : this(1, ArrayList<PageChangeListener>(3))

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            // Changing the list while forEach runs surfaces as IllegalStateException instead of a
            // concurrent modification error.
            1 -> try {
                (target as List<PageChangeListener>).forEach {
                    it.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
            }
        }
    }

    override fun onPageSelected(page: Int) {
        when (kind) {
            0 -> (target as PagerController).onPageChanged(false)
            1 -> try {
                (target as List<PageChangeListener>).forEach {
                    it.onPageSelected(page)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
            }
            2 -> (target as CategoryListFragment).selectedPosition = page
            3 -> {
                val fragment = target as NewsDetailPagingFragment
                val lastPosition = fragment.lastPosition
                // A lastPosition of -1 means no page was shown yet, so the first selection is
                // recorded without tracking.
                if (lastPosition != -1 && lastPosition != page) {
                    val adapter = fragment.binding!!.viewPager.adapter as NewsDetailPagingFragment.NewsDetailPaging
                    val item: NewsItem = adapter.items[page]
                    if (page > fragment.lastPosition) {
                        fragment.newsTracker.trackEvent("Article", "next", item.title ?: "", null)
                    } else {
                        fragment.newsTracker.trackEvent("Article", "next", item.title ?: "", null)
                    }
                }
                // Stored on every call, including the first, so the next selection compares
                // against this page.
                fragment.lastPosition = page
            }
            4 -> (target as com.telsanex.avengers.slideshow.section.CategoryListFragment).selectedPosition = page
            else -> {
                val activity = target as ReaderActivity
                val viewModel = activity.viewModel
                // The log line carries the orientation that picks which loader receives the page.
                AppLogger.tag("PageLoader")
                logMessage(if (viewModel.isLandscape) "landscape" else "portrait")
                // Only the loader for the current orientation loads the page; a null loader skips
                // loading.
                if (viewModel.isLandscape) {
                    viewModel.landscapeLoader?.load(page)
                } else {
                    viewModel.portraitLoader?.load(page)
                }
                val pageList = activity.binding.pageList
                val pageListAdapter = pageList.adapter as? ReaderThumbAdapter
                if (pageListAdapter != null) {
                    val previous = pageListAdapter.selectedPosition
                    // Both the old and new rows are redrawn so the highlight moves; a repeat
                    // selection redraws nothing.
                    if (previous != page) {
                        pageListAdapter.selectedPosition = page
                        pageListAdapter.notifyItemChanged(previous)
                        pageListAdapter.notifyItemChanged(page)
                    }
                }
                pageList.o0(page)
                val adapter = activity.binding.pageList.adapter
                // With an empty or absent adapter the label and indicator keep their old values.
                if (adapter != null && adapter.itemCount > 0) {
                    val binding = activity.binding
                    val labelAdapter = activity.binding.pageList.adapter as ReaderThumbAdapter?
                    binding.pageLabel.text = labelAdapter?.getPageIndicator(page)
                    // The indicator counts from one, so page 0 shows as position 1.
                    activity.binding.pageIndicator.setPosition(page + 1, true)
                }
            }
        }
    }

    /**
     * Pager controller hears about both selection and scroll state changes; fragments and reader
     * react only to selection.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> (target as PagerController).onPageChanged(false)
            1 -> try {
                (target as List<PageChangeListener>).forEach {
                    it.onPageScrollStateChanged(state)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
            }
        }
    }
}
