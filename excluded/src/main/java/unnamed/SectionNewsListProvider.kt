package unnamed

import com.telsanex.avengers.news.list.section.SectionNewsListFragment

class SectionNewsListProvider(
    private val fragment: SectionNewsListFragment,
    private val kind: Int
) : () -> Any {

    // kind 0 builds the list source for the section, any other kind builds its view model factory
    override fun invoke(): Any =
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
                else -> {
                    // The factory takes category and type from the section view model at call
                    // time, so later changes to them are not seen.
                    val category = fragment.sectionViewModel.category
                    val type = fragment.sectionViewModel.sectionType
                    AssistedViewModelFactory(fragment.viewModelFactory, category, type, 1)
                }
            }
}
