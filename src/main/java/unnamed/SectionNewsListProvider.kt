package unnamed

import com.telsanex.avengers.news.list.section.SectionNewsListFragment
import com.telsanex.kiosque.tvgrandeschaines.R

class SectionNewsListProvider<T>(
    private val fragment: SectionNewsListFragment,
    private val kind: Int
) : () -> T {

    // kind 0 builds the list's adapter, any other kind builds its view model factory
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
            when (kind) {
                // The adapter that the fragment's list observer fills; the news of the section come
                // from kind 1's feed, by section type.
                0 -> NewsFavoriteAdapter(fragment.requireContext(), R.layout.cell_news_item_small, fragment)
                else -> {
                    // The factory takes category and type from the section view model at call
                    // time, so later changes to them are not seen.
                    val category = fragment.sectionViewModel.category
                    val type = fragment.sectionViewModel.sectionType
                    TagViewModelFactory(type, fragment.viewModelFactory, category, null, false)
                }
            } as T
}
