package unnamed

// Saves a copy of the issue with its closed flag flipped.
internal suspend fun saveIssueCoroutine(issue: IssueData, repository: IssueRepository2) {
    // The caller's issue is left unchanged; only the copy is saved.
    val invertedIssue = issue.copy(isClosed = !issue.isClosed)

    val handler = repository.saveIssueHandler
    handler.save(invertedIssue)
}
