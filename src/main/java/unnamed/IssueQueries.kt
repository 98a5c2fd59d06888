/*
 * Entry point that builds one query object per table and exposes them through IssuesDb. Every
 * query object shares the same SqlDriver as this transacter, and most receive the column adapter
 * for their table. Tables with no adapter argument get a query object built from the driver alone.
 */
package unnamed

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The driver goes both to TransacterImpl and to each query object, so they all work on one
 * database connection.
 */
class IssueQueries(
  driver: SqlDriver,
  homeNewsSelectionAdapter: Any,
  issueOrderAdapter: Any,
  recentSearchAdapter: Any,
  topActuAdapter: Any,
  articleAdapter: Any,
  brandAdapter: Any,
  categoryAdapter: Any,
  issueAdapter: Any,
  issueDataAdapter: Any,
  issuePageAdapter: Any,
  titleAdapter: Any
) : TransacterImpl(driver), IssuesDb {
  /**
   * ArticleQueries */
  override val articleQueries: ArticleQueries = ArticleQueries(driver, articleAdapter = articleAdapter, issueAdapter = issueAdapter)

  /**
   * BrandQueries */
  override val brandQueries: ContentDatabase = ContentDatabase(driver, brandAdapter)

  /**
   * CategoryQueries */
  override val categoryQueries: ContentDatabase = ContentDatabase(driver, categoryAdapter)

  /**
   * IssueQueries */
  override val issueQueries: IssueTableQueries = IssueTableQueries(driver, issueAdapter)

  /**
   * IssueDataQueries */
  override val issueDataQueries: ContentDatabase = ContentDatabase(driver, issueDataAdapter)

  /**
   * IssuePageQueries */
  override val issuePageQueries: ContentDatabase = ContentDatabase(driver, issuePageAdapter)

  /**
   * IssueRightsQueries: its columns are all TEXT, so no adapter is passed. */
  override val issueRightsQueries: ContentDatabase = ContentDatabase(driver)

  /**
   * TitleQueries */
  override val titleQueries: ContentDatabase = ContentDatabase(driver, titleAdapter)
}
