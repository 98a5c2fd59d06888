package unnamed

/**
 * The kiosk's view-model factory source (AppComponent's kioskViewModelFactory): it hands the
 * component's providers to each ViewModelFactory4 that builds a CatalogViewModel.
 */
class ProviderSupport(@JvmField val activityScope: ServiceFactory<*>)
