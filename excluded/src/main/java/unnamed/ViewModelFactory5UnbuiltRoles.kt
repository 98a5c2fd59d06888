package unnamed

import androidx.lifecycle.ViewModel

/**
 * Kind 0 of [ViewModelFactory5], moved out of it line for line: the connection view model over
 * the account SDK's AuthApi (with its constructor over AppInfo and CacheEditor). No file builds
 * ViewModelFactory5 with it (DispatchingLambda2 builds kinds 1 and 4, SlideshowListFragment kind 3).
 * Out of the build.
 */
class ViewModelFactory5UnbuiltRoles(val kind: Int, val first: Any?, val second: Any?) {

    constructor(b: AppInfo, c: CacheEditor) : this(0, b, c)

    fun create(): ViewModel = when (kind) {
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
        else -> throw IllegalArgumentException()
    }
}
