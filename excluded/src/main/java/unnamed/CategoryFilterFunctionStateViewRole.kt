package unnamed

/**
 * Mode 1 of [CategoryFilterFunction], moved out of it line for line: the loading observer of a
 * category list's state view. No file builds CategoryFilterFunction with mode 1 (the slideshow
 * tab's CategoryListFragment builds mode 0, its filter), and CategoryListBinding, the binding with a
 * stateView that it reads, is in no file. Out of the build.
 */
object CategoryFilterFunctionStateViewRole {
    fun CategoryFilterFunction.showState(value: Any?): Any {
        run {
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
