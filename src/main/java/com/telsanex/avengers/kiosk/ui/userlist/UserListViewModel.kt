/*
 * Lists the issues the user has opened, most recently accessed first, as LiveData that refreshes
 * when the issue, title or brand tables change. The query runs over an IssueRepository3 built from
 * the given repository. Its results are mapped to a list on that repository's IO dispatcher and
 * collected while the LiveData is observed.
 */
package com.telsanex.avengers.kiosk.ui.userlist
import app.cash.sqldelight.Query

import androidx.lifecycle.LiveData
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import unnamed.IssueCursorMapper
import unnamed.IssueRepository3
import androidx.lifecycle.asLiveData
import unnamed.MagazineRepository2
import androidx.lifecycle.ViewModel

class UserListViewModel(magazineRepository: MagazineRepository2) : ViewModel() {

    val lastAccessedIssues: LiveData<*>

    init {
        val issueStore = IssueRepository3(magazineRepository.database, magazineRepository, magazineRepository.appDispatcher)
        val issueQueries = issueStore.database.issueQueries
        val mapper = issueStore::issueDataObjectMapper
        // The WHERE clause keeps an issue with a positive last_seen_page unless userLastSeenPage
        // is 0 or less, and keeps one with no last_seen_page only if userLastSeenPage is positive.
        // For example, last_seen_page 3 with userLastSeenPage null passes because IFNULL turns
        // null into 1, last_seen_page null with userLastSeenPage 2 passes, and last_seen_page 0
        // never does.
        lastAccessedIssues = (
            (
                (
                    Query(
                        493186931,
                        arrayOf("issue", "title", "brand"),
                        issueQueries.driver,
                        "Issue.sq",
                        "select_last_access",
                        "SELECT\nissue.id,\nissue.cover,\ntitle.name,\ntitle_id,\nnumber,\nissue.release_date,\nissue.format_ratio,\nbrand.name AS brandName,\nbrand.image AS brandImage,\nbrand.description AS brandDescription,\nissue.is_free,\nissue.storeProductId,\nissue.periodicity,\nissue.favorite,\nissue.last_seen_page AS lastSeenPage,\nissue.userLastSeenPage,\nissue.pages\nFROM issue\nJOIN title ON title.id = issue.title_id\nJOIN brand ON brand.id = title.brandId\nWHERE\n(last_seen_page > 0 AND IFNULL(userLastSeenPage, 1) > 0)\nOR\n(last_seen_page IS NULL AND userLastSeenPage > 0)\nORDER BY last_access DESC",
                        IssueCursorMapper(mapper, issueQueries, 1)
                    )
                ).asFlow()
            ).mapToList(issueStore.dispatchers.io)
        ).asLiveData()
    }
}
