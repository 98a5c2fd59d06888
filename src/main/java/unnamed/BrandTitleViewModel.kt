/*
 * Exposes a title's stored issues as a StateFlow and refreshes them from the network once, when
 * the view model is created. The database query feeds state, and fetchCoroutine writes rows that
 * the query then emits again.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class BrandTitleViewModel(val id: String, val brandRepository: AuthRepository) : ViewModel(), TitleProvider {

    /**
     * The query runs on the repository's IO dispatcher and starts collecting at once. state holds
     * an empty list until the first result arrives.
     */
    val state = brandRepository.magazineRepository.let {
        IssueQuery(it.database.issueQueries, id, RowMappers.TITLE, 2)
            .asFlow()
            .mapToList(it.appDispatcher.io)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch { this@BrandTitleViewModel.fetchCoroutine() }
    }

    /**
     * Fetches the title's issues from the catalogue API and stores each one, inserted when new, then
     * updated, so that [state] lists their years; a failed call stores nothing.
     */
    private suspend fun fetchCoroutine() {
        // An IOException or a null body both end the fetch before anything is written.
        val parutions = try {
            brandRepository.apiService.getTitleParutions(id).body()
        } catch (e: IOException) {
            null
        } ?: return
        val magazines = brandRepository.magazineRepository
        withContext(magazines.appDispatcher.io) {
            for (parution in parutions) {
                val magazine = parution.toMagazine(id)
                magazines.insertMagazine(magazine)
                magazines.updateMagazine(magazine)
            }
        }
    }
}
