package unnamed

import androidx.lifecycle.SavedStateViewModelFactory

/**
 * NewsListFragment's lazy values: kind 0 its page view (the home, or the category with its title),
 * kind 1 the factory of its NewsListViewModel, which reads the fragment's "category" argument.
 */
class NewsListProvider<T>(private val fragment: NewsListFragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> {
            val category = fragment.viewModel.category
            if (category.isHome()) ScreenEvent("home", null, null, fragment.requireContext().findActivity())
            else ScreenEvent("category", category.title, null, fragment.requireContext().findActivity())
        }
        else -> SavedStateViewModelFactory(fragment.requireActivity().application, fragment, fragment.arguments)
    } as T
}
