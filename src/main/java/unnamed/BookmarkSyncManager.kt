package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.auth0.android.jwt.JWT
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps login state in a state holder, exposes bookmark scheduling and subscription checks, and
 * schedules one bookmark sync at construction when sync is allowed.
 */
class BookmarkSyncManager(
    val pmc: Repository2,
    val syncBookmarkWorker: BookmarkWorkScheduler,
    val refreshSubscriptionState: PeriodicRefresher,
    val clearSubscriptionState: CallbackAdapter,
) : AccountHelper {

    /**
     * Seeded with the login state read at construction; the account's session updates it (init).
     */
    val scope: MutableStateFlow<Boolean> =
        MutableStateFlow((pmc as ServiceHolder).isConnected())

    /**
     * Read-only view over the same holder, so callers can observe the state without replacing it.
     */
    val flowScope: StateFlow<Boolean> = scope.asStateFlow()

    override fun getProviderId(): String {
        // Empty string when there is no current account or provider, so later lookups receive ""
        // instead of null.
        val account = (pmc as ServiceHolder).findActiveAccount()
        return (account as ActivityTracker?)?.id ?: ""
    }

    override suspend fun fetchSubscriptionState(): String? {
        val provider = getProviderId()
        return (pmc as ServiceHolder).accountStore.getToken(provider)
    }

    override val provider: ServiceHolder
        get() = pmc as ServiceHolder

    override var articleReference: ArticleReference? = null

    /** The login holder as the account screens read it: Success with the provider id, or Empty. */
    val loginState: Flow<PageState<String>> =
        flowScope.map { loggedIn -> if (loggedIn) PageState.Success(getProviderId()) else PageState.Empty }

    fun isLoggedIn(): Boolean = scope.value

    /** Marked by MainActivityImpl when it starts with an account signed in. */
    val accountFlow = AccountRequestFlow()

    override fun checkPremium(): Boolean {
        // Only a subscription state that the subscription repository has published counts.
        val repository = refreshSubscriptionState.repository
        return repository.subscriptionState.replayCache.lastOrNull() is ActiveSubscription
    }

    override fun logout(onClearFinished: () -> Unit) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // The sign-out's clean-up reads the provider being signed out, so it runs before the
            // provider's tokens go.
            BookmarkSyncAction(this@BookmarkSyncManager).invoke(SuccessResult(null))
            // The signed-in connector's sign-out: its server session, then the device account and
            // its tokens (CacheEditor.reset), so a restart finds no account.
            (provider.findActiveAccount() as ActivityTracker?)?.startActivityCheck()?.block?.invoke()
            scope.value = false
            onClearFinished()
        }
    }

    override suspend fun observeLogin(tracker: AnalyticsTracker) {
        // This layer holds no user profile, so only the login flag reaches the tracker.
        flowScope.collect { loggedIn -> tracker.setUser(null, null, null, loggedIn) }
    }

    fun launchAccount(launcher: ActivityResultLauncher<Intent>, fromProfile: Boolean, signupService: AppInfo) {
        // The connect intent only takes a SignupService (appId, key), which AppInfo does not carry.
        // From the profile the flow opens on its choice of signing in or creating an account, as
        // a full signup does (launchSignup).
        launcher.launch(provider.createConnectIntent(provider.config.context, !fromProfile, null))
    }

    override fun launchSignup(launcher: ActivityResultLauncher<Intent>, fullSignup: Boolean, appInfo: AppInfo) {
        // The connect intent only takes a SignupService (appId, key), which AppInfo does not carry.
        launcher.launch(provider.createConnectIntent(provider.config.context, !fullSignup, null))
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            scope.value = provider.isConnected()
        }
    }

    // True when the token's "needAbo" claim is false; false without token or readable claim.
    override suspend fun hasAbo(): Boolean {
        // A missing token means no subscription.
        val token = fetchSubscriptionState() ?: return false
        return runCatching {
            JWT(token).getClaim("needAbo").asBoolean()
        }.getOrNull()?.not() ?: false
    }

    fun isSyncAllowed(): Boolean {
        // Both checks are needed: logged in, and the current provider's account held in the
        // account store.
        return (pmc as ServiceHolder).isConnected() &&
            pmc.accountStore.accountInfoStorage.getAccountHolder(getProviderId()) != null
    }

    init {
        // The login holder follows the account's session, so a sign-in or sign-out made in the
        // account SDK's screens reaches the screens that read it.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            provider.accountStore.expiryFlow.collect { scope.value = it !is SessionState.LoggedInAnonymous }
        }

        // Enqueue sync on startup once if conditions are met
        if (isSyncAllowed()) {
            // Runs once per construction; the unique work name keeps repeated calls from stacking
            // requests.
            syncBookmarkWorker.enqueueSyncBookmarks()
        }
    }
}
