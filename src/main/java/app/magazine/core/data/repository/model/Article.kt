package app.magazine.core.data.repository.model

/**
 * An article of an issue, starting on [page] (counted from 1).
 */
data class Article(val id: String, val issueId: String, val page: Int, val title: String?)
