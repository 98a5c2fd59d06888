package unnamed

/** Whether every issue of the catalogue has a stored right (issueRights count against issue count). */
class IssueCountCombiner(private val kind: Int, private val completion: Any?) : suspend (Long, Long) -> Boolean {
    override suspend fun invoke(rightsCount: Long, issueCount: Long): Boolean = issueCount > 0 && rightsCount >= issueCount
}
