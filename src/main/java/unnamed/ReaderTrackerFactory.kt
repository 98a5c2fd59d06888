package unnamed

import android.content.Context
import com.batch.android.BatchEventData

/**
 * Multi-purpose holder whose behaviour is selected by [kind]; [first], [second] and [third]
 * hold the state used by the selected behaviour: kind 22 a Batch event (its name, value and data),
 * kind 24 the reader's tracker factory (its context, client info and event queue). The other
 * roles stand in ReaderTrackerFactoryRoles.kt.
 */
class ReaderTrackerFactory {

    @JvmField
    var kind: Int = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(name: String, value: String? = null, data: BatchEventData? = null) {
        kind = 22
        first = name
        second = value
        third = data
    }

    constructor(name: String, value: String?, data: BatchEventData?, mask: Int) : this(
        name,
        if ((mask and 2) != 0) null else value,
        if ((mask and 4) != 0) null else data
    )

    constructor(context: Context, debuggable: ClientInfo, trackerStore: ReaderEventQueue) {
        kind = 24
        first = context
        second = debuggable
        third = trackerStore
    }

    /** A tracker of the reading of [articleId] in issue [issueId], its events queued with [origin]. */
    fun build(articleId: String, issueId: String, origin: PageOrigin): ReaderTrackerImpl =
        ReaderTrackerImpl(first as Context, second as ClientInfo, issueId, articleId, third as ReaderEventQueue, origin)
}
