package unnamed

import com.telsanex.avengers.slideshow.section.CategoryListFragment
import com.telsanex.data.model.news.Category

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
            else -> {
                // A refresh event shows the loading state. Every other value reveals the content,
                // and the view binding must already exist.
                if (value !is ViewEventRefresh) {
                    (categoryListFragment.viewBinding!! as CategoryListBinding).stateView.showContent()
                } else {
                    (categoryListFragment.viewBinding!! as CategoryListBinding).stateView.showLoading()
                }
                return Unit
            }
        }
    }

}
