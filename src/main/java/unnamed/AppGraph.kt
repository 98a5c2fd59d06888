/*
 * Exposes app-wide dependencies as javax.inject Providers, so a consumer gets each instance when
 * it uses it rather than when it is built. Whether get returns a shared or a fresh object is up to
 * the implementation.
 */
package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import javax.inject.Provider
import okhttp3.OkHttpClient

/** The app-wide providers that ViewModelFactory5's kinds build their view models from. */
interface AppGraph {
    val authRepositoryProvider: Provider<AuthRepository>
    val commentApiProvider: Provider<CommentApi>
    val apiStoreProvider: Provider<ContentRepository>
    val magazinesProvider: Provider<MagazineRepository2>
    val dataServiceProvider: Provider<DataService>
    val contentSyncProvider: Provider<ContentSync>
    val apiServiceProvider: Provider<ApiService>
    val networkInfoProvider: Provider<ConnectionChecker>
    val accountReceiptSenderProvider: Provider<AccountReceiptSender>
    val issueHelperProvider: Provider<IssueHelper>
    val issueStateProvider: Provider<IssueUrlBuilder>
    val accountHelperProvider: Provider<AccountHelper>
    /**
     * Typed as Any?, so callers must cast what get returns.
     */
    val shareStateProvider: Provider<Any?>
    val fsHelperProvider: Provider<FileCacheManager>
    val storageHelperProvider: Provider<IssueStore>
    val okHttpClientProvider: Provider<OkHttpClient>
    val pageRepositoryProvider: Provider<PageLoaderContract>
    /**
     * Untyped: callers must cast before use.
     */
    val root: Any?
}
