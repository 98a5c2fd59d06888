/*
 * Builds a paged loader over the reader's content database with a row mapper and returns whatever
 * fetch produces for the page index and duration.
 */
package unnamed

suspend fun loadBookPage(owner: ReaderEventQueue, pageIndex: Int, duration: Int): Any? {
    val db = (owner.readerEventDb as ReaderTrackingDatabase).contentDatabase

    val pageMapper = PageMapper
    val mapper = PageRowMapper(db)
    return PagedBookLoader(db, pageIndex, duration.toLong(), mapper).fetch()
}
