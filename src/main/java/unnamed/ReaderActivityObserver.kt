/*
 * A single observer class serves two streams, chosen by kind. Any nonzero kind treats the value as
 * a ViewEventState: it sets loading and may show an error Snackbar. Kind 0 treats the value as
 * IssuePages. It then creates or reuses the pager adapter and shows or hides the table of contents
 * controls. It replaces the adapter's pages when they differ and finally restores the pending
 * page.
 */
package unnamed

import com.google.android.material.snackbar.Snackbar
import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.bliss.ui.reader.ReaderActivity

class ReaderActivityObserver(private val activity: ReaderActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (kind != 0) {
            with(activity) {
                // Passing a value of the wrong type for this kind throws a ClassCastException
                // here.
                it as ViewEventState

                // Loading is shown only while the event is a ViewEventRefresh, so any other event
                // turns it off.
                activity.setLoading(it is ViewEventRefresh)

                if (it.isError) {
                    // Silent events show no message even when isError is set.
                    if (it !is ViewEventSilent) {
                        Snackbar.make(binding!!.root, R.string.error_fetching_mag_content, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
            return
        }
        val viewPages = (it as IssuePages)
        with(activity) {
            val currentMag = viewPages.magazine

            // The adapter is created and installed on the first delivery, and later deliveries
            // reuse the one already on the pager.
            val adapter =
                when {
                    (binding as PagerBinding).htmlReaderViewPager.adapter == null ->
                        IssueReaderAdapter(
                            this,
                            currentMag,
                            readerViewModel.plOrigin
                        ).also { (binding as PagerBinding).htmlReaderViewPager.adapter = it }

                    else ->
                        ((binding as PagerBinding).htmlReaderViewPager.adapter as IssueReaderAdapter)
                }

            when {
                // The controls are shown only when the magazine has a table of contents and pages
                // are present. Otherwise the button turns invisible and keeps its space, while the
                // chip group is gone and takes none.
                currentMag?.hasToc == true && viewPages.pages
                    .isNotEmpty() -> {
                    (binding as PagerBinding).showTableOfContentBtn.makeVisible()
                    (binding as PagerBinding).readingModeChipGroup.makeVisible()
                }

                else -> {
                    (binding as PagerBinding).showTableOfContentBtn.makeInvisible()
                    (binding as PagerBinding).readingModeChipGroup.makeGone()
                }
            }

            val previousPages = adapter.pages
            // The lists are compared by equality, so an unchanged delivery skips the clear and the
            // full notifyDataSetChanged.
            if (viewPages.pages != previousPages) {
                previousPages.clear()
                // Only ArticlePage items are kept in the adapter's pages.
                previousPages.addAll(viewPages.pages.filterIsInstance<ArticlePage>())

                adapter.itemIds.clear()
                // Each item id is the hashCode of its page, widened to Long.
                adapter.itemIds.addAll(viewPages.pages.map { it.hashCode().toLong() })
                adapter.notifyDataSetChanged()
            }

            // Runs on every delivery, even when the pages did not change.
            restorePendingPage()
        }
    }
}
