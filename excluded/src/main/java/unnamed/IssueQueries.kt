package unnamed

import app.cash.sqldelight.TransacterImpl as BaseQueries
import app.cash.sqldelight.db.SqlDriver

/**
 * Groups every generated query object over one shared driver, each with the adapters its tables
 * need.
 */
class IssueQueries(
  driver: SqlDriver,
  homeNewsSelectionAdapter: HomeNewsSelectionAdapter,
  issueOrderAdapter: IssueOrderAdapter,
  recentSearchAdapter: CacheTask,
  topActuAdapter: TopActuAdapter,
  articleAdapter: ArticleAdapter,
  brandAdapter: BrandAdapter,
  categoryAdapter: TopActuAdapter,
  issueAdapter: IssueAdapter,
  issueDataAdapter: IssueDataAdapter,
  issuePageAdapter: IssuePageAdapter,
  titleAdapter: Database2
) : BaseQueries(driver), IssueQueriesContract, AppDatabase {
  /**
   * ArticleQueries */
  val articleQueries: ArticleQueries = ArticleQueries(driver, articleAdapter, issueAdapter)

  /**
   * BrandQueries */
  val brandQueries: Query = Query(driver, brandAdapter)

  /**
   * CategoryQueries */
  override val categoryQueries: Query = Query(driver, categoryAdapter)

  /**
   * IssueQueries */
  override val issueQueries: Query = Query(driver, issueAdapter)

  /**
   * IssueDataQueries */
  val issueDataQueries: Query = Query(driver, issueDataAdapter)

  /**
   * IssuePageQueries */
  override val issuePageQueries: Query = Query(driver, issuePageAdapter)

  /**
   * Created with only the driver and an id of 1; no adapter is passed.
   */
  val executableQuery: ExecutableQuery = ExecutableQuery(driver, 1)

  /**
   * TitleQueries */
  val titleQueries: Query = Query(driver, titleAdapter)
}
