package unnamed

/**
 * Holds an AppDatabase; the other two constructor arguments are accepted but not kept as
 * properties.
 */
class IssueDatabaseHolder(val database: AppDatabase, blissIssueDB: MagazineRepository2, appDispatchers: AppDispatchers)
