package unnamed

import com.telsanex.reader.tracking.model.ReadEvent

/** A read event waiting in the TrackerEvents table: its row id, the time it was queued (Unix seconds) and the event. */
data class QueuedReadEvent(
    val id: Long,
    val endTime: Long,
    val event: ReadEvent,
)
