/*
 * Acts as one ViewPager2 page change callback whose behaviour depends on kind, casting the untyped
 * target to the matching type on each event. Only kind 1 forwards scroll events, and only kinds 0
 * and 1 react to scroll state changes, while page selection is handled for every kind. The
 * no-argument constructor builds a kind 1 dispatcher over a new empty list. If that list is
 * changed during a dispatch, the resulting ConcurrentModificationException is rethrown as an
 * IllegalStateException.
 */
package unnamed
import androidx.viewpager2.widget.ViewPager2

import com.telsanex.avengers.news.categories.list.CategoryListFragment
import com.telsanex.avengers.news.detail.list.NewsDetailPagingFragment
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.data.model.news.NewsItem
import java.util.ConcurrentModificationException

// kind selects what this callback does with target: 0 notifies a pager controller,
// 1 dispatches to a list of callbacks, 2 and 3 track the selected page of a fragment (kind 4
// stands in PageChangeDispatcherUnbuiltRoles.kt),
// any other value updates the reader.
@Suppress("UNCHECKED_CAST")
class PageChangeDispatcher(val kind: Int, val target: Any) : ViewPager2.OnPageChangeCallback() {

    constructor() : this(1, ArrayList<ViewPager2.OnPageChangeCallback>(3))

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> try {
                (target as List<ViewPager2.OnPageChangeCallback>).forEach {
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
                (target as List<ViewPager2.OnPageChangeCallback>).forEach {
                    it.onPageSelected(page)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
            }
            2 -> (target as CategoryListFragment).currentIndex = page
            3 -> {
                val fragment = target as NewsDetailPagingFragment
                val lastPosition = fragment.pageIndex
                // When pageIndex is -1 or equals the new page, no event is tracked, and the index
                // is only stored below.
                if (lastPosition != -1 && lastPosition != page) {
                    val adapter = fragment.binding.newsDetailPagingVP2.adapter as NewsDetailPaging
                    // The page must be a valid index into the adapter's items, or this lookup
                    // throws.
                    val item: NewsItem = adapter.items[page]
                    if (page > fragment.pageIndex) {
                        fragment.trackingHelper.trackEvent("Article", "next", item.title ?: "", null)
                    } else {
                        fragment.trackingHelper.trackEvent("Article", "next", item.title ?: "", null)
                    }
                }
                // The index is stored after the comparison above, which needs the previous value.
                fragment.pageIndex = page
            }
            else -> {
                val activity = target as ReaderActivity
                val viewModel = activity.readerViewModel
                Logger.tag("PageLoader")
                Logger.log(if (viewModel.doublePageMode) "landscape" else "portrait")
                // Double page mode loads around the page through the PDF loader, otherwise through
                // the links loader; if the chosen loader is null, nothing loads.
                if (viewModel.doublePageMode) {
                    viewModel.pdfLoader?.loadPagesAround(page)
                } else {
                    viewModel.linksLoader?.loadPagesAround(page)
                }
                val pageList = (activity.binding as PagerBinding).thumbPageListRV
                val pageListAdapter = pageList.adapter as? ReaderThumbAdapter
                if (pageListAdapter != null) {
                    val previous = pageListAdapter.selectedPosition
                    // Both the old and the new thumbnail rows are notified, so each rebinds
                    // against the updated selectedPosition; nothing is notified when the page has
                    // not changed.
                    if (previous != page) {
                        pageListAdapter.selectedPosition = page
                        pageListAdapter.notifyItemChanged(previous)
                        pageListAdapter.notifyItemChanged(page)
                    }
                }
                pageList.smoothScrollToPosition(page)
                val adapter = pageList.adapter
                // The label and progress update only when the thumbnail list has items; progress
                // is one based, so page 0 sets progress 1.
                if (adapter != null && adapter.itemCount > 0) {
                    val binding = activity.binding as PagerBinding
                    val labelAdapter = pageList.adapter as ReaderThumbAdapter?
                    binding.pageNumberIndicatorTV.text = labelAdapter?.getPageIndicator(page)
                    binding.pageProgressIndicator.setProgressCompat(page + 1, true)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> (target as PagerController).onPageChanged(false)
            1 -> try {
                (target as List<ViewPager2.OnPageChangeCallback>).forEach {
                    it.onPageScrollStateChanged(state)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex)
            }
        }
    }
}
