package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telsanex.bliss.helpers.IssueHelper

/** Builds the magazine screen's [MagazineViewModel] over the catalogue and the issue helper. */
class MagazineViewModelFactory(
    private val catalog: MagazineRepository2,
    private val issueHelper: IssueHelper,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MagazineViewModel(catalog, issueHelper, IssueFavoriteSaver(catalog)) as T
}
