package unnamed

import app.cash.sqldelight.db.SqlDriver

/** The statements of NewsToTag.sq that the feed cleanup runs. */
class NewsToTagQueries(driver: SqlDriver, newsToTagAdapter: Any) : ContentDatabase(driver, newsToTagAdapter) {

    /** Removes the links whose news is no longer stored. */
    fun deleteDanglingRelations() {
        driver.execute(1816006438, "DELETE FROM NewsToTag WHERE newsId NOT IN (SELECT apiId FROM News)", 0)
        notifyQueries(1816006438) { emit -> emit("NewsToTag") }
    }
}
