/*
 * A coroutine state machine that collects the pending queue of the manager's BookmarkRepository,
 * passed through FlowTransform, into a QueueItemHandler. label 0 starts the collection, and label
 * 1 is the resume after that call suspended, which returns Unit.
 */
package unnamed

/** Coroutine body that collects the manager's pending bookmark queue. */
class BookmarkQueueConsumer(
    @JvmField val manager: BookmarkSyncManager,
    completion: mk1?
) : pr8(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: mk1): mk1 {
        return BookmarkQueueConsumer(manager, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as mk1) as BookmarkQueueConsumer).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = fm1.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            gm7.b(result)
        } else {
            gm7.b(result)
            val manager = this.manager
            val pending = (manager.repository as BookmarkRepository).queue.pending
            val flow = FlowTransform(pending, 12)
            val handler = QueueItemHandler(manager, null)
            // label is set before the call so that, if the call suspends, resumption enters the
            // label 1 branch instead of starting over.
            this.label = 1
            if (ba7.l(flow, handler, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
