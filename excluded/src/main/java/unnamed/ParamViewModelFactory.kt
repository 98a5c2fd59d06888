/*
 * Builds a ParamViewModel from the stored key and title, fetching its provider support from the
 * retained singleton component on every create call.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ParamViewModelFactory(
    private val dependencies: ViewModelDependencies,
    private val key: String,
    private val title: String
) : ViewModelProvider.Factory {
    /**
     * The requested class is not checked, so callers must ask for ParamViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ParamViewModel(
            key = key,
            title = title,
            providerSupport = dependencies.retainedComponent.singletonComponent.kioskViewModelFactoryProvider.get()
        ) as T
    }
}
