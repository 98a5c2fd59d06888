package unnamed

import androidx.lifecycle.ViewModel

class BrandTitleViewModel(val id: String, val brandRepository: AuthRepository) : ViewModel(), TitleProvider {

    val state = brandRepository.magazineRepository.let {
        IssueQuery(it.database.issueQueries, id, RowMappers.TITLE, 2)
            .toFlow()
            .flowOn(it.appDispatcher.io)
    }.toStateFlow()

    init {
        // Starts the fetch once, when the view model is created, in its own scope.
        scope.launch { this@BrandTitleViewModel.fetchCoroutine() }
    }
}
