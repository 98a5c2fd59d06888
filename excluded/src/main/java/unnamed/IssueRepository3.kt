package unnamed

/**
 * Takes its dependencies but keeps none of them and has no members.
 */
class IssueRepository3(
    database: AppDatabase,
    issueDB: MagazineRepository2,
    appDispatchers: AppDispatchers
) {
}
