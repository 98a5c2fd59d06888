package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BrandTitleViewModel(val id: String, val brandRepository: AuthRepository) : ViewModel(), TitleProvider {

    val state = brandRepository.magazineRepository.let {
        IssueQuery(it.database.issueQueries, id, RowMappers.TITLE, 2)
            .asFlow()
            .mapToList(it.appDispatcher.io)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Starts the fetch once, when the view model is created, in its own scope.
        viewModelScope.launch { this@BrandTitleViewModel.fetchCoroutine() }
    }
}
