/*
 * Builds an ArticlePageViewModel for the given article id and base URL, whatever modelClass is
 * requested, and casts it to T. Most dependencies come from the view-model component's singleton
 * component. The two pieces wrapped into a ShareMagContentHelper come from the retained
 * component's own singleton component.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telsanex.bliss.helpers.IssueHelper
import com.telsanex.bliss.ui.reader.adapter.page.html.ArticlePageViewModel

class ArticlePageViewModelFactory(
    private val component: AppComponent,
    private val articleId: String,
    private val baseUrl: String
) : ViewModelProvider.Factory {

    /**
     * Always true. It is passed unchanged as the first constructor argument of each view model
     * this factory creates.
     */
    private val isInitialLoading = true

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModelComponent = component.viewModelComponent
        val singletonComponent = viewModelComponent.singletonComponent
        val retainedComponent = viewModelComponent.retainedComponent
        val retainedSingletonComponent = retainedComponent.singletonComponent

        // Each provider result is cast to the type the constructor expects, so a provider of
        // another type throws ClassCastException here. The cast to T is unchecked and only fails
        // where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return ArticlePageViewModel(
            isInitialLoading,
            articleId,
            baseUrl,
            singletonComponent.thumbnailProvider.get() as IssueHelper,
            singletonComponent.imageCacheProvider.get() as ArticleRepository,
            singletonComponent.issueCache.get() as MagazineRepository2,
            ShareMagContentHelper(
                retainedSingletonComponent.thumbnailProvider.get() as IssueHelper,
                retainedSingletonComponent.rendererConfigProvider.get() as RendererConfig
            ),
            singletonComponent.kioskViewModelFactory.get() as WebStateHolder,
            singletonComponent.appContextProvider.get() as AppContext,
            RetainedComponent.provideReaderDependency(retainedComponent),
            singletonComponent.notificationProvider.get() as ApiService
        ) as T
    }
}
