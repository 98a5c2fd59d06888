/*
 * Reports whether the stored issue row for one id has a usable location, returning false when the
 * row or its location is missing.
 */
package unnamed

class IssueIdCheck(
        private val owner: IssueRightsRepository,
        private val issueId : String
) {
    fun check(): Boolean {
        val queries = (owner.database as DatabaseImpl).issueQueries
        val query = OneLoadSingle(queries, issueId, RowAdapter(IssueRowMapper.instance, 1))
        return query.fetchOneOrNull()?.location?.let { isUsableLocation(it) } ?: false
    }
}
