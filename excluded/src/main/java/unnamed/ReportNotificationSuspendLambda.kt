package unnamed

suspend fun AvengersIssueSyncRepository.reportNotificationReadTimestamp(
    issue: IssueSource,
    count: Int
) {
    val store = dataStoreService.issueStore
    val id = issue.id
    // Throws ClassCastException if the database is not an AppDatabase.
    val dao = (store.database as AppDatabase).issueDao
    // a positive count is stored with the current time, otherwise with 0
    if (count > 0) {
        dao.updateCount(count, System.currentTimeMillis(), id)
    } else {
        dao.updateCount(count, 0L, id)
    }
}
