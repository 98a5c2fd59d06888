package unnamed

import app.cash.sqldelight.db.SqlDriver

/** The statements of Tag.sq that the feed cleanup runs. */
class TagQueries(driver: SqlDriver) : ContentDatabase(driver) {

    /** Removes the tags that no news links to any more. */
    fun deleteDanglingTags() {
        driver.execute(1767726744, "DELETE FROM Tag WHERE slug NOT IN (SELECT tagSlug FROM NewsToTag)", 0)
        notifyQueries(1767726744) { emit -> emit("Tag") }
    }
}
