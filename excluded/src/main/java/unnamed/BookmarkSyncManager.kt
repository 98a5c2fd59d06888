package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.auth0.android.jwt.JWT
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps login state in a state holder, exposes bookmark scheduling and subscription checks, and
 * schedules one bookmark sync at construction when sync is allowed.
 */
class BookmarkSyncManager(
    val pmc: Repository2,
    val syncBookmarkWorker: BookmarkWorkScheduler,
    val refreshSubscriptionState: CompositeHelper,
    val clearSubscriptionState: CallbackAdapter,
) : AccountHelper {

    /**
     * Seeded with the login state read once at construction; later changes reach it only through
     * whatever updates the holder.
     */
    val scope: MutableStateHolder =
        MutableStateFlow((pmc as ServiceHolder).isLoggedIn())

    /**
     * Read-only view over the same holder, so callers can observe the state without replacing it.
     */
    val flowScope: StateFlow<Boolean> = scope.asStateFlow()

    override fun getProviderId(): String {
        // Empty string when there is no current account or provider, so later lookups receive ""
        // instead of null.
        val account = AccountStores.currentAccount((pmc as ServiceHolder).accountStore) as PmcAccount?
        return account?.accountProvider?.name ?: ""
    }

    override suspend fun fetchSubscriptionState(): String? {
        val provider = getProviderId()
        return (pmc as ServiceHolder).accountStore.fetchToken(provider)
    }

    // True when the token's "needAbo" claim is false; false without token or readable claim.
    suspend fun hasAbo(): Boolean {
        // A missing token means no subscription.
        val token = fetchSubscriptionState() ?: return false
        return runCatching {
            JWT(token).getClaim("needAbo").asBoolean()
        }.getOrNull()?.not() ?: false
    }

    fun isSyncAllowed(): Boolean {
        // Both checks are needed: logged in, and the current provider enabled in the account
        // store.
        return (pmc as ServiceHolder).isLoggedIn() &&
            pmc.accountStore.isEnabled(getProviderId())
    }

    fun observeSubscriptionState(): StateStream {
        // Without a current account, a fixed default block is used so observers still receive a
        // value.
        val source = AccountStores.currentAccount((pmc as ServiceHolder).accountStore)?.stateFlow()
            ?: BlockFlow(DefaultSubscriptionBlock(1, null))
        val shared = FlowOperators.share(source, ProcessLifecycleOwner.get().lifecycleScope)
        return CoroutineLauncher.mapLatest(SubscriptionStateMapper(this, null), shared)
    }

    init {
        CoroutineLauncher.launch(
            ProcessLifecycleOwner.get().lifecycleScope,
            block = SubscriptionObserver(this, null),
        )

        // Enqueue sync on startup once if conditions are met
        if (isSyncAllowed()) {
            // Runs once per construction; the unique work name keeps repeated calls from stacking
            // requests.
            syncBookmarkWorker.enqueueSyncBookmarks()
        }
    }

    fun applyAction(
        dispatcher: ActionDispatcher,
        addDisposable: Boolean = false,
        stopNext: Boolean = false,
        dropOldValues: ServiceRequest? = null,
    ) {
        dispatcher.dispatch(BookmarkSyncAction(addDisposable, stopNext, dropOldValues, 28))
    }
}
