/*
 * Suspend lambda that starts a page snapshot's collection in a given scope and allows it only
 * once. It launches a PageEventForwarder and two jobs sharing a rendezvous channel, and queues the
 * current paging state on the mediator connection when one exists. It then awaits collectHints,
 * reads the refresh load state under the holder's lock, and runs doInitialLoad unless that state
 * is an error. The saved fields carry locals across suspensions, and label holds the resume point.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PagingCollector(
    @JvmField val snapshot: PageSnapshot,
    completion: Cont?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var savedFirst: Any? = null

    @JvmField
    var savedSecond: Any? = null

    @JvmField
    var savedLock: SuspendLockImpl? = null

    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Runs the fresh copy at once and returns its result, which is COROUTINE_SUSPENDED or
        // Unit.
        return (create(o as SnapshotScope, o1 as Cont) as PagingCollector).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Cont): Cont {
        val collector = PagingCollector(snapshot, completion)
        collector.scope = value
        return collector
    }

    // Resumes at the step stored in label; every labelled block is left early to skip the steps already done
    override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        val snapshot = this.snapshot
        lateinit var refreshLock: SuspendLock
        lateinit var holder: StateHolder
        lateinit var scope: SnapshotScope
        run refresh@{
            run lockRefresh@{
                run prepare@{
                    lateinit var connection: MediatorConnection
                    var pagingState: PagingStateSnapshot? = null
                    run dispatch@{
                        lateinit var stateLock: SuspendLockImpl
                        lateinit var stateHolder: StateHolder
                        // On resume, label 3 goes to the refresh-status read and label 2 to taking
                        // the refresh lock; label 1 restores the state lock and reads the paging
                        // state.
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                    }
                                    refreshLock = this.savedSecond as SuspendLock
                                    holder = this.savedFirst as StateHolder
                                    scope = this.scope as SnapshotScope
                                    ResultChecks.throwOnFailure(o)
                                    return@refresh
                                }
                                scope = this.scope as SnapshotScope
                                ResultChecks.throwOnFailure(o)
                                return@lockRefresh
                            }
                            // savedLock was stored just before suspending at label 1, so it is set
                            // here.
                            stateLock = this.savedLock!!
                            stateHolder = this.savedSecond as StateHolder
                            connection = this.savedFirst as MediatorConnection
                            scope = this.scope as SnapshotScope
                            ResultChecks.throwOnFailure(o)
                        } else {
                            ResultChecks.throwOnFailure(o)
                            scope = this.scope as SnapshotScope
                            // The flag can flip from false to true only once, so a second
                            // collection of the same snapshot throws before anything is launched.
                            if (!snapshot.collected.compareAndSet(false, true)) {
                                throw IllegalStateException("Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?")
                            }
                            CoroutineLauncher.launch(scope, null, 0, PageEventForwarder(snapshot, scope, null), 3)
                            // A rendezvous channel has no buffer, so a send on it waits until the
                            // other job receives the value.
                            val channel = Channel<Any?>(Channel.RENDEZVOUS)
                            CoroutineLauncher.launch(scope, null, 0, ChannelProducerJob(snapshot, null, channel), 3)
                            CoroutineLauncher.launch(scope, null, 0, ChannelConsumerJob(snapshot, null, channel), 3)
                            // With no mediator connection, the paging-state step is skipped and
                            // hint collection follows.
                            connection = snapshot.mediatorConnection ?: return@prepare
                            pagingState = snapshot.previousState
                            if (pagingState != null) {
                                return@dispatch
                            }
                            stateHolder = snapshot.stateHolder
                            stateLock = stateHolder.lock
                            // Locals go into fields before the lock call, because after a
                            // suspension invokeSuspend is entered again and only the fields are
                            // kept.
                            this.scope = scope
                            this.savedFirst = connection
                            this.savedSecond = stateHolder
                            this.savedLock = stateLock
                            this.label = 1
                            if (stateLock.lock(null, this) === suspended) {
                                return suspended
                            }
                        }
                        // Unlocking in finally keeps the lock from staying held if
                        // currentPagingState throws.
                        try {
                            pagingState = stateHolder.state.currentPagingState(null)
                        } finally {
                            stateLock.unlock(null)
                        }
                    }
                    // The cast requires a MediatorConnectionImpl; any other implementation throws
                    // ClassCastException here.
                    val impl = connection as MediatorConnectionImpl
                    impl.queue.enqueue(IndexedTask(17, impl, pagingState!!))
                }
                this.scope = scope
                // Only scope is needed after collectHints, so the other saved references are
                // cleared before suspending.
                this.savedFirst = null
                this.savedSecond = null
                this.savedLock = null
                this.label = 2
                if (snapshot.collectHints(this) === suspended) {
                    return suspended
                }
            }
            holder = snapshot.stateHolder
            val lock = holder.lock
            this.scope = scope
            // Holder and lock are saved so that the label 3 resume can restore them as holder and
            // refreshLock.
            this.savedFirst = holder
            this.savedSecond = lock
            this.label = 3
            if (lock.lock(null, this) === suspended) {
                return suspended
            }
            refreshLock = lock
        }
        val status: LoadStatus
        try {
            status = holder.state.loadStates.get(LoadKind.REFRESH)
        } finally {
            (refreshLock as SuspendLockImpl).unlock(null)
        }
        // With an ErrorLoadStatus for refresh, the lambda returns Unit and no initial load takes
        // place.
        if (status !is ErrorLoadStatus) {
            PageSnapshot.doInitialLoad(snapshot, scope)
        }
        return Unit
    }
}
