package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * BookmarkSyncManager's subscription flow of another version of the account layer, moved out of it
 * line for line: observeSubscriptionState (the active account's stateFlow mapped to subscription
 * states), the SubscriptionObserver that its construction launched, and applyAction (which
 * dispatches a four-argument BookmarkSyncAction). No file calls observeSubscriptionState or
 * applyAction, and StateStream, DefaultSubscriptionBlock, FlowOperators, SubscriptionStateMapper,
 * SubscriptionObserver, ActionDispatcher and ServiceRequest stand in no file; the program's
 * subscription state comes from SubscriptionRepository through PeriodicRefresher. Out of the build.
 */
object BookmarkSyncManagerSubscriptionFlow {
    fun BookmarkSyncManager.observeSubscriptionState(): StateStream {
        // Without a current account, a fixed default block is used so observers still receive a
        // value.
        val source = (pmc as ServiceHolder).findActiveAccount()?.stateFlow()
            ?: BlockFlow(DefaultSubscriptionBlock(1, null))
        val shared = FlowOperators.share(source, ProcessLifecycleOwner.get().lifecycleScope)
        return CoroutineLauncher.mapLatest(SubscriptionStateMapper(this, null), shared)
    }

    /** What BookmarkSyncManager's init ran first, before the bookmark sync. */
    fun BookmarkSyncManager.launchSubscriptionObserver() {
        CoroutineLauncher.launch(
            ProcessLifecycleOwner.get().lifecycleScope,
            block = SubscriptionObserver(this, null),
        )
    }

    fun BookmarkSyncManager.applyAction(
        dispatcher: ActionDispatcher,
        addDisposable: Boolean = false,
        stopNext: Boolean = false,
        dropOldValues: ServiceRequest? = null,
    ) {
        dispatcher.dispatch(BookmarkSyncAction(addDisposable, stopNext, dropOldValues, 28))
    }
}
