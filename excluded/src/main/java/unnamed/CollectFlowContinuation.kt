/*
 * Collects the flow built from events and hands each item to callback.accept.
 */
package unnamed

suspend fun ViewModelBase.toConsumableFlow(callback: ChannelScope) =
    toFlow(events).collect {
        callback.accept(it)
    }
