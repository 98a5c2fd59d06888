package app.magazine.core.ui.reader

import app.magazine.core.R
import app.magazine.core.ui.adapter.ArticleAdapter
import com.telsanex.elisa.ui.reader.FullSlideshowActivity
import com.telsanex.elisa.view.HackyViewPager
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands the articles' adapter to the reader, and to its pager at the article asked for when the
 * reader shows articles.
 */
class ArticleAdapterConsumer(private val reader: FullSlideshowActivity) : Consumer<ArticleAdapter> {

    override fun accept(adapter: ArticleAdapter) {
        reader.articleAdapter = adapter
        if (reader.richMode) {
            reader.findViewById<HackyViewPager>(R.id.viewPager)?.adapter = adapter
            reader.selectArticleFromIntent(reader.intent)
        }
    }
}
