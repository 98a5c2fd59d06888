/*
 * Holds one ReadEvent together with its start and end times.
 */
package unnamed

import com.telsanex.reader.tracking.model.ReadEvent

class ReadEventRecord(
  val startTime: Long,
  val endTime: Long,
  val event: ReadEvent
)
