/*
 * Builds a CatalogViewModel from three providers on the activity-scoped component and passes its
 * mode through.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory4(val mode: Int, val component: ProviderSupport) : ViewModelProvider.Factory {

    /**
     * modelClass is not read: whatever class is requested, a CatalogViewModel is returned through
     * an unchecked cast. Each call asks every provider for its value again.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val serviceFactory = component.activityScope
        val appComponent = serviceFactory.component

        val dataService = appComponent.eventProvider.get() as DataService

        val catalogRepo = appComponent.syncProvider.get() as CatalogRepository

        val billApi = appComponent.weatherProvider.get() as AccountReceiptSender

        return CatalogViewModel(dataService, catalogRepo, billApi, mode) as T
    }

    /**
     * The extras variant builds the same model; the extras are not read.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }
}
