package unnamed

/**
 * The issue store that DataService hands out: issues are found through the magazine repository.
 */
class IssueRepository3(
    val database: AppDatabase,
    private val issueDB: MagazineRepository2,
    appDispatchers: AppDispatchers
) {
    fun findById(id: String): Magazine? = issueDB.getMagazine(id)
}
