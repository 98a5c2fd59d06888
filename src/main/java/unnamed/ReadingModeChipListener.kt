package unnamed

import android.os.Bundle
import com.google.android.material.chip.ChipGroup
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Switches the reader between page mode and HTML article mode when the chip selection changes; any
 * selection other than the page chip, including none, means HTML mode.
 */
class ReadingModeChipListener(
    private val activity: ReaderActivity
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        // Handle Reading in book mode
        if (checkedIds.contains(R.id.readingWithMagBtn)) {
            with(activity.binding as PagerBinding) {
                readerViewPager.show()
                magInfoThumbIndicatorGroup.show()
                modifyTextSizeBtn.hide()
                htmlReaderViewPager.hide()
                buttonFlow.setHorizontalGap(0)
            }

            if (activity.magazineFragmentRef != null) activity.magazineFragmentRef?.get()?.let { fragment ->
                (fragment as ReaderArticleFragment).viewModel.exitHtmlMode()
                // Keeps the article fragment from reloading now that page mode is active; the list
                // fragment does the same when leaving page mode.
                fragment.shouldReload = false
            }
            if (activity.listFragmentRef != null) activity.listFragmentRef?.get()?.let { fragment -> (fragment as ReaderPageFragment).onReadingModeChanged() }
            // The user was in HTML mode, thus on an article, he/she wants to go "page" mode. Get the position of the viewPager and match it with the article page data.
            if ((activity.binding as PagerBinding).htmlReaderViewPager.currentItem > 0) {
                val indexOfCurrentArticleInHTMLMode =
                    (activity.binding as PagerBinding).htmlReaderViewPager.currentItem
                val articleData =
                    activity.readerViewModel.pageData.value?.get(indexOfCurrentArticleInHTMLMode)
                if (articleData != null) {
                    // Page data values are one-based page numbers while readerViewPager is
                    // zero-based, so an article on page 5 maps to item 4.
                    val position = articleData.value - 1
                    (activity.binding as PagerBinding).readerViewPager.setCurrentItem(
                        position,
                        false
                    )
                }
            }
        } else {
            // Handle Reading in html mode
            with(activity.binding as PagerBinding) {
                readerViewPager.hide()
                magInfoThumbIndicatorGroup.hide()
                pageProgressIndicator.hide()
                modifyTextSizeBtn.show()
                pageNumberIndicatorTV.hide()
                htmlReaderViewPager.show()
                // getDimension already returns pixels, so the value is used without density
                // scaling.
                val dpValueOfHorizontalGap = activity.resources.getDimension(R.dimen.keyline_2)
                val scale: Float = activity.resources.displayMetrics.density
                val horizontalGap = dpValueOfHorizontalGap.toInt()
                buttonFlow.setHorizontalGap(horizontalGap)
            }
            if (activity.magazineFragmentRef != null) activity.magazineFragmentRef?.get()
                ?.let { fragment ->
                    (fragment as ReaderArticleFragment).viewModel.enterHtmlMode()
                    fragment.onReadingModeChanged()
                }
            if (activity.listFragmentRef != null) activity.listFragmentRef?.get()?.let { fragment -> (fragment as ReaderPageFragment).shouldReload = false }
            // Handle Reading in page mode: page number matching click article definition when requesting html mode from this position.
            if ((activity.binding as PagerBinding).readerViewPager.currentItem > 0) {
                // Adds one to the zero-based pager item to get the page number that pageData
                // values hold: item 3 gives page 4.
                val indexOfCurrentArticleWithoutCover =
                    (activity.binding as PagerBinding).readerViewPager.currentItem + 1
                // Calculate nearest position
                activity.readerViewModel.pageData.value?.let { list ->
                    val indexOfNearestCurrentArticle: Int = list.indexOfFirst { article ->
                        // First article on the current page or after it.
                        indexOfCurrentArticleWithoutCover <= article.value
                    }

                    // When no article starts on or after the current page, indexOfFirst gives -1
                    // and the HTML pager stays where it was.
                    if (indexOfNearestCurrentArticle != -1) {
                        (activity.binding as PagerBinding).htmlReaderViewPager.setCurrentItem(
                            indexOfNearestCurrentArticle,
                            false
                        )
                    }
                }

                // In case the current page has several articles, allow the user to pick on.
                val count =
                    activity.readerViewModel.pageData.value?.count { it.value == indexOfCurrentArticleWithoutCover }
                // Invoke a bottom sheet allowing the user to pick an article when there are more than one
                if (count != null) {
                    // A page holding two or more articles lets the user choose which one to read,
                    // instead of relying only on the nearest match.
                    if (count > 1) {
                        val bottomSheet = ArticleSelectionBottomSheet()
                        val args = Bundle()
                        // The bottom sheet reads the page number under the "page" key, so this key
                        // must match what it expects.
                        args.putInt(
                            "page",
                            indexOfCurrentArticleWithoutCover
                        );
                        bottomSheet.arguments = args
                        bottomSheet.show(
                            activity.supportFragmentManager,
                            "ArticleSelectionBottomSheet"
                        );
                    }
                }
            }
        }

    }

    // The thumbnail strip's navigation: a tapped thumbnail resets the page zoom, shows its page
    // number and opens its page (page numbers are one-based, pager items zero-based).
    fun onReadingModeZoom(scale: Float, animate: Boolean) {
        (activity.listFragmentRef?.get() as? ReaderPageFragment)?.zoomTo(scale, animate)
    }

    fun onTopNavigationBarPageNumber(position: Int) {
        with(activity.binding as PagerBinding) {
            pageNumberIndicatorTV.text = (thumbPageListRV.adapter as ReaderThumbAdapter?)?.getPageIndicator(position)
        }
    }

    fun onCurrentPageChanged(page: Int) {
        (activity.binding as PagerBinding).readerViewPager.setCurrentItem(page - 1, false)
    }
}
