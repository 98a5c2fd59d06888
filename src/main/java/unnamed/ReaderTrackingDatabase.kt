/*
 * Runs transactions on the driver and exposes ContentDatabase queries built from that same driver
 * and the event adapter.
 */
package unnamed

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class ReaderTrackingDatabase(
  driver: SqlDriver,
  TrackerEventsAdapter: EventChannelFactory,
) : TransacterImpl(driver), ReaderTrackingDb {
  override val queries: ContentDatabase = ContentDatabase(driver, TrackerEventsAdapter)
}
