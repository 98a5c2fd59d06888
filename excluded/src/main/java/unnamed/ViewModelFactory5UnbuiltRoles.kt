package unnamed

import androidx.lifecycle.ViewModel as BaseViewModel
import com.telsanex.data.model.news.Category

/**
 * Kinds 0 and 3 of [ViewModelFactory5], moved out of it line for line: the connection view model
 * over the account SDK's AuthApi (kind 0, with its constructor over AppInfo and CacheEditor) and
 * the slideshow category's view model (kind 3). No file builds ViewModelFactory5 with them
 * (DispatchingLambda2 builds kinds 1 and 4). Out of the build.
 */
class ViewModelFactory5UnbuiltRoles(val kind: Int, val first: Any?, val second: Any?) {

    constructor(b: AppInfo, c: CacheEditor) : this(0, b, c)

    fun create(): BaseViewModel = when (kind) {
        0 -> {
            val appInfo = first as AppInfo
            val cacheEditor = second as CacheEditor
            val authModule = AppSession.instance().authModule
            ConnectionViewModel(
                appInfo,
                cacheEditor,
                AuthApi(
                    (authModule.value as LazyAuthEndpoint).endpoint.value as AuthEndpoint,
                    authModule.payload as ApiComponents
                ),
                AppSession.instance().accounts.current()
            )
        }
        3 -> {
            val factory = first as CategorySlideshowFactory
            val category = second as Category
            CategorySlideshowViewModel(category, factory.retainedGraph.appGraph.apiStoreProvider.get())
        }
        else -> throw IllegalArgumentException()
    }
}
