package unnamed

/**
 * Keeps the fresh url of a page whose stored one expired: the issue's page row (the list's
 * [PageInfo.position]-th, as the reader numbers them) is saved again with [imageUrl].
 */
fun cacheRemotePage(pageLoader2: PageLoader2, issue: Magazine, page: PageInfo, imageUrl: String) {
    val repository = pageLoader2.dataService.issueRepository
    val row = repository.getPages(issue.id).getOrNull(page.position) ?: return
    repository.saveIssuePage(IssuePage(row.page, row.last_modified, row.issueId, imageUrl, row.loaded))
}
