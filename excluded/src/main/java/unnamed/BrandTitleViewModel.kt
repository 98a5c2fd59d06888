package unnamed

import androidx.lifecycle.ViewModel

class BrandTitleViewModel(val id: String, val brandRepository: AuthRepository) : ViewModel(), TitleProvider {

    val state = brandRepository.session.magazineRepository.let {
        IssueQuery(it.database.contentDatabase, id, RowMappers.TITLE, 2)
            .toFlow()
            .flowOn(it.dispatchers.appDispatcher)
    }.toStateFlow()

    init {
        // Starts the fetch once, when the view model is created, in its own scope.
        scope.launch { this@BrandTitleViewModel.fetchCoroutine() }
    }
}
