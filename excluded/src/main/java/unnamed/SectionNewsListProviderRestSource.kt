package unnamed

import com.telsanex.avengers.news.list.section.SectionNewsListFragment

/**
 * SectionNewsListProvider's kind 0 of another version, moved out line for line: the section's list
 * as a REST source (NewsListSource over "news/category/..." paths with requestHeaders, in no file).
 * In the build, kind 0 gives the NewsFavoriteAdapter that SectionNewsListFragment casts it to, and
 * the section's news come from CategoryFeedSource (kind 1).
 */
class SectionNewsListProviderRestSource(
    private val fragment: SectionNewsListFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? =
            when (kind) {
                // Type 0 reads the latest-news endpoint, type 2 the most-read one, and every other
                // type the plain category list.
                0 -> when (fragment.sectionViewModel.sectionType) {
                    0 -> {
                        val context = fragment.requireContext()
                        val category = fragment.sectionViewModel.category
                        // The path embeds category.title as is, so a title with a slash or space
                        // changes the requested path.
                        NewsListSource("news/category/${category.title}/lastnews/list", context.requestHeaders())
                    }
                    2 -> {
                        val context = fragment.requireContext()
                        val category = fragment.sectionViewModel.category
                        NewsListSource("news/category/${category.title}/mostread/list", context.requestHeaders())
                    }
                    else -> {
                        val context = fragment.requireContext()
                        val category = fragment.sectionViewModel.category
                        NewsListSource("news/category/${category.title}/list", context.requestHeaders())
                    }
                }
                else -> null
            }
}
