/*
 * Builds the news view models for a category and page number, choosing the model by flag rather
 * than by the requested class. Flag 0 gives a CategoryNewsViewModel built from the owner's
 * repository and connection checker providers. Any other flag gives a CategoryPagingViewModel with
 * a fixed paging setup. The owner must be the type its branch casts it to.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingConfig
import com.telsanex.data.model.news.Category

@Suppress("IMPLICIT_CAST_TO_ANY")
class ViewModelFactory(
    owner: Any,
    category: Category,
    pageNumber: Int,
    flag: Int
) :
    ViewModelProvider.Factory {
    private val placeOwner = owner
    private val categoryId = category
    private val pageNumber = pageNumber
    private val flag = flag

    /* Usado para sobrescrever o metódo create de ViewModelProvider.Factory */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (flag) {
            0 -> {
                // An owner of the wrong type throws ClassCastException here, before any provider
                // is read.
                placeOwner as PlaceViewModelFactory_Factory
                val dataRepository = placeOwner.viewModelCImpl.singletonCImpl.newsRepositoryProvider.get()
                val emitter = placeOwner.viewModelCImpl.singletonCImpl.bindsConnectionCheckerProvider.get()
                CategoryNewsViewModel(
                    dataRepository,
                    categoryId,
                    pageNumber,
                    emitter
                )
            }

            else -> {
                placeOwner as WriterViewModelFactory_AssistedFactoryImpl
                val instance = placeOwner.viewModelCImpl.singletonCImpl.newsRepositoryProvider.get()
                // Pages hold ten items, and the first load asks for twenty, which is two pages.
                val lVM =
                    PagingConfig(pageSize = 10, enablePlaceholders = true, initialLoadSize = 20)
                CategoryPagingViewModel(
                    instance,
                    lVM,
                    categoryId,
                    pageNumber,
                )
            }
        } as T
    }
}
