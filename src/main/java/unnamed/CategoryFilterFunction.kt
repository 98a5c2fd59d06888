package unnamed

import com.telsanex.avengers.slideshow.section.CategoryListFragment
import com.telsanex.data.model.news.Category

/**
 * The slideshow tab's category filter (mode 0). Mode 1, the state view's loading observer, which no
 * file builds, stands out of the build in CategoryFilterFunctionStateViewRole.
 */
class CategoryFilterFunction(val categoryListFragment: CategoryListFragment, val mode: Int) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Drops the categories excluded by the slideshow setup.
                val categories = value as List<*>
                return categories.filter { item ->
                    val category = item as Category
                    // This cast requires the fragment's setup to be an ExcludingSlideshowSetup.
                    // Any other setup throws a ClassCastException.
                    val setup = (categoryListFragment.slideshowSetup as ExcludingSlideshowSetup)
                    !setup.excludedCategoryIds.contains(category.apiId)
                }
            }
            else -> throw IllegalArgumentException("mode $mode")
        }
    }

}
