package app.magazine.core.ui.reader

import app.magazine.core.R
import app.magazine.core.ui.adapter.IssueAdapter
import com.telsanex.elisa.ui.reader.FullSlideshowActivity
import com.telsanex.elisa.view.HackyViewPager
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands the pages' adapter to the reader, and to its pager at the current page unless the reader
 * shows articles.
 */
class IssueAdapterConsumer(private val reader: FullSlideshowActivity) : Consumer<IssueAdapter> {

    override fun accept(adapter: IssueAdapter) {
        reader.issueAdapter = adapter
        if (!reader.richMode) {
            val pager = reader.findViewById<HackyViewPager>(R.id.viewPager) ?: return
            pager.adapter = adapter
            pager.currentItem = reader.getCurrentPosition()
        }
    }
}
