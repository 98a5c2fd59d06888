package unnamed

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** Builds the view model of NewsOfTagListFragment, for the tag of the fragment's arguments. */
class NewsOfTagViewModelFactory(private val repository: CommentApi) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        NewsOfTagListViewModel(NewsOfTagListFragmentArgs.fromBundle(extras[DEFAULT_ARGS_KEY]!!).tag, repository) as T
}
