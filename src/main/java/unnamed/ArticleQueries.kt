package unnamed

import app.cash.sqldelight.db.SqlDriver
import java.time.OffsetDateTime

class ArticleQueries : ContentDatabase {
  // The adapters given to the constructor; their types depend on the constructor used.
  val newsAdapter: Any
  val sectionAdapter: Any

  constructor(
    driver: SqlDriver,
    articleAdapter: Any,
    issueAdapter: Any
  ) : super(driver) {
    newsAdapter = articleAdapter
    sectionAdapter = issueAdapter
  }

  constructor(
    driver: SqlDriver,
    NewsAdapter: NewsAdapter,
    SectionAdapter: Any
  ) : super(driver) {
    newsAdapter = NewsAdapter
    sectionAdapter = SectionAdapter
  }

  /**
   * Update saved state by Ids.
   */
  fun updateSavedByApiId(apiId: ArrayList<Long>, saved: Boolean) {
    val indexes = createArguments(count = apiId.size)
    // Slot 0 takes the saved flag, so the statement needs one slot per id plus one. Three ids bind
    // slots 1, 2 and 3. The update also clears userSaved.
    driver.execute(null, """UPDATE News SET saved = ?, userSaved = NULL WHERE apiId IN $indexes""", apiId.size + 1) {
      bindBoolean(0, saved)
      apiId.forEachIndexed { index, apiId ->
        bindLong(index + 1, apiId)
      }
    }
    // Emitting "News" makes queries watching that table run again.
    notifyQueries(-1554030695) { emit ->
      emit("News")
    }
  }

  /**
   * Update saved state by Public Ids.
   */
  fun updateSavedByPublicId(apiId: ArrayList<String>, saved: Boolean) {
    val indexes = createArguments(count = apiId.size)
    // Same slot layout as the apiId variant, with publicId strings bound from slot 1.
    driver.execute(null, """UPDATE News SET saved = ?, userSaved = NULL WHERE publicId IN $indexes""", apiId.size + 1) {
      bindBoolean(0, saved)
      apiId.forEachIndexed { index, apiId ->
        bindString(index + 1, apiId)
      }
    }
    notifyQueries(1535457756) { emit ->
      emit("News")
    }
  }

  /**
   * Deletes the news published before [date]; news the user saved stays.
   */
  fun deleteStale(date: OffsetDateTime) {
    driver.execute(null, "DELETE FROM News WHERE publicationDate < ? AND saved = 0", 1) {
      bindString(0, (newsAdapter as NewsAdapter).publicationDateAdapter.encode(date))
    }
    notifyQueries(-1554030696) { emit ->
      emit("News")
    }
  }
}
