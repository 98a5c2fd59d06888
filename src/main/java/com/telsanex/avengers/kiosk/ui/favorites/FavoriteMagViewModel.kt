/*
 * Exposes the issues marked favorite as LiveData that refreshes whenever the data behind them
 * changes. A SQLDelight query is wrapped in a Flow, and each result is mapped to a list on the
 * store's IO dispatcher. asLiveData then collects that flow only while the LiveData has active
 * observers.
 */
package com.telsanex.avengers.kiosk.ui.favorites
import app.cash.sqldelight.Query

import unnamed.DataService
import unnamed.FavoriteIssueMapper
import androidx.lifecycle.LiveData
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import unnamed.IssueCursorMapper
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel

class FavoriteMagViewModel(blissDB: DataService) : ViewModel() {

    val favoriteMags: LiveData<*>

    init {
        val issueStore = blissDB.issueStore
        val issueQueries = issueStore.database.issueQueries
        val mapper = FavoriteIssueMapper
        // The query watches issue, title and issuePage, so a write to any of them re-runs it. The
        // LEFT JOIN with total() gives loadedCount 0.0 for an issue with no pages, and GROUP BY
        // gives one row per issue, newest release first.
        favoriteMags = (
            (
                (
                    Query(
                        -1862268899,
                        arrayOf("issue", "title", "issuePage"),
                        issueQueries.driver,
                        "Issue.sq",
                        "select_favorites",
                        "SELECT\nissue.id,\nissue.cover,\nissue.release_date,\nissue.format_ratio,\nissue.is_free,\nissue.storeProductId,\nissue.periodicity,\nissue.title_id,\ntitle.name,\nissue.number,\nissue.favorite,\nissue.favorite_state,\nissue.favorite_synced,\nissue.wanted_offline,\nissue.pages,\ntotal(issuePage.loaded) AS loadedCount,\nissue.last_fav\nFROM issue\nJOIN title ON title.id = issue.title_id\nLEFT JOIN issuePage ON issue.id = issuePage.issueId\nWHERE issue.favorite = 1\nGROUP BY issue.id\nORDER BY issue.release_date DESC",
                        IssueCursorMapper(mapper, issueQueries, 0)
                    )
                ).asFlow()
            ).mapToList(issueStore.dispatchers.io)
        ).asLiveData()
    }
}
