package unnamed

import androidx.lifecycle.ViewModel as BaseViewModel

class ViewModelFactory4(val mode: Int, val component: ProviderSupport) : ModelFactory {

    /**
     * modelClass is ignored: this always builds a CatalogViewModel and casts it to T, so asking
     * for another class fails at the caller's use.
     */
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        val serviceFactory = component.activityScope
        val appComponent = serviceFactory.appComponent

        val dataService = appComponent.dataServiceProvider.get() as DataService

        val catalogRepo = appComponent.catalogRepositoryProvider.get() as CatalogRepository

        val billApi = appComponent.receiptSenderProvider.get() as AccountReceiptSender

        return CatalogViewModel(dataService, catalogRepo, billApi, mode) as T
    }

    /**
     * The extras variant hands the work to PlacementStateNames.
     */
    override fun <T : BaseViewModel> create(modelClass: Class<T>, extras: ExtrasBag): T {
        return createWithExtras(this, modelClass, extras)
    }
}
