package unnamed

import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.bliss.ui.reader.ReaderActivity

/** Kind 1: opens the reader's article pager on the article with [articleId], once the articles are known. */
class ArticleSelection(
    private val kind: Int,
    private val articleId: String,
    private val activity: ReaderActivity
) : (Any) -> Unit {
    override fun invoke(articles: Any) {
        val index = (articles as List<*>).indexOfFirst { (it as? ArticlePage)?.articleId == articleId }
        if (index >= 0) {
            (activity.binding as PagerBinding).htmlReaderViewPager.setCurrentItem(index, false)
        }
    }
}
