package unnamed

import com.batch.android.BatchEventData

/**
 * An event for Batch: its [name], an optional [label] and the attributes in [data].
 */
data class BatchEvent(
    val name: String,
    val label: String? = null,
    val data: BatchEventData? = null,
)
