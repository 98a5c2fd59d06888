/*
 * Shows the fragment's loading view while the state is LoadingState and hides it for every other
 * state.
 */
package unnamed

import com.telsanex.avengers.news.categories.list.CategoryListFragment

class LoadingStateObserver(private val fragment: CategoryListFragment) : Function1<ViewEventState, Unit> {
    override fun invoke(state: ViewEventState) {
        if (state is LoadingState) fragment.binding!!.loadingView.show() else fragment.binding!!.loadingView.hide()
    }
}
