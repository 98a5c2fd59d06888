package unnamed

/**
 * Helper to sync the page data of the current issue.
 *
 * @param pagePosition position of the page to sync
 */
suspend fun IssueViewModel.persistPage(pagePosition: Int) {
    // The page position is passed both on its own and inside IssuePagePosition together with the
    // issue id.
    magazineRepository.syncMagazinePageDataAsync(
        pagePosition,
        IssuePagePosition(issue.id, pagePosition),
    )
}
