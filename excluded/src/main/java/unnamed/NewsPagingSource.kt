/*
 * A paging source that loads news pages from a repository for either a category or a tag, choosing
 * the repository call by variant. The constructors set variant and filter together: category
 * sources take variant 0 or 1, and the tag constructor fixes variant 2. fetchPage casts filter
 * according to variant.
 */
package unnamed

import android.os.Parcelable
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.Tag

class NewsPagingSource : PagingSourceBase {
    @JvmField
    val variant: Int

    @JvmField
    val repository: NewsSource

    @JvmField
    val filter: Parcelable

    constructor(newsRepository: NewsSource, category: Category, variant: Int) : super() {
        this.variant = variant
        this.repository = newsRepository
        this.filter = category
    }

    constructor(dataSource: NewsSource, tag: Tag) : super() {
        this.variant = 2
        this.repository = dataSource
        this.filter = tag
    }

    override fun fetchPage(append: Boolean, pageSize: Int, pageToken: String?, fields: LoadContinuation): Any? {
        val i = this.variant
        val repository = this.repository
        val obj = this.filter
        // Variant 0 loads a category page. Variant 1 logs the page token and loads the category
        // feed. Any other value loads a tag page, which takes pageToken before pageSize and does
        // not receive append.
        return when (i) {
            0 -> (repository as NewsRepository).categoryPage(obj as Category, append, pageSize, pageToken, fields)
            1 -> {
                AppLog.logger.log(pageToken)
                (repository as NewsRepository).categoryFeedPage(obj as Category, append, pageSize, pageToken, fields)
            }
            else -> (repository as NewsRepository).tagPage(obj as Tag, pageToken, pageSize, fields)
        }
    }
}
