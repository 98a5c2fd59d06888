/*
 * Reconciles stored favourite articles with a given list inside a transaction, for case 5. First,
 * every stored favourite whose id is not in the context list is unfavourited. Then every listed
 * article gets its favourite flag and state upserted and is passed to syncFavorite. The payload
 * supplies the database, and the context supplies the list.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Kind 5 of [CaseDispatchLambda] (its runTransaction), moved out of it line for line: it syncs the
 * favourite articles of bliss.db through a FavoriteSync that no file declares, and no file builds
 * a CaseDispatchLambda of kind 5. Out of the build.
 */
internal object CaseDispatchLambdaFavoriteSync {
    fun runTransaction(caseId: Int, payload: Any?, context: Any?, t: TransactionWithoutReturn) {
        when (caseId) {
            5 -> {
                val sync = payload as FavoriteSync
                val favoriteQueries = (sync.database as IssueQueries).articleQueries
                // The query is run eagerly into a list of every row with favorite = 1, mapped to
                // FavoriteArticle.
                val favorites = Query(
                    286364502,
                    arrayOf("article"),
                    favoriteQueries.a,
                    "Article.sq",
                    "favoriteIds",
                    "SELECT id_issue, id_article, title, favorite FROM article WHERE favorite = 1",
                    FavoriteCursorMapper(FavoriteMapper.INSTANCE, 0)
                ).executeAsList() as Iterable<*>
                val list = context as List<FavoriteArticle>
                for (item in favorites) {
                    val favorite = item as FavoriteArticle
                    // Matching is by id alone, with a linear search per stored favourite.
                    if (list.find { it.id == favorite.id } == null) {
                        val idArticle = favorite.idArticle
                        val idIssue = favorite.idIssue
                        val articleQueries = (sync.database as IssueQueries).articleQueries
                        // Clears favorite and favorite_state and sets favorite_synced to 1 for the
                        // row keyed by article and issue. The 2 is the bind parameter count.
                        articleQueries.driver.execute(
                            -1064437204,
                            "UPDATE article\nSET favorite = 0,\nfavorite_state = 0,\nfavorite_synced= 1\nWHERE id_article = ? AND id_issue = ?",
                            2,
                            ArticleKeyBinder(idArticle, idIssue, 0)
                        )
                        articleQueries.notifyQueries(-1064437204, ArticleTables.afterUnfavorite)
                    }
                }

                for (article in list) {
                    val idIssue = article.idIssue
                    val idArticle = article.idArticle
                    val isFavorite = article.isFavorite
                    // State is 1 for a favourite and -1 otherwise, so this path never writes the 0
                    // used when unfavouriting above.
                    val favoriteState = if (isFavorite) 1 else -1
                    val articleQueries = (sync.database as IssueQueries).articleQueries
                    articleQueries.transaction(body = FavoriteUpsert(articleQueries, isFavorite, favoriteState, idArticle, idIssue))
                    articleQueries.b(-2077285954, ArticleTables.afterFavoriteUpdate)
                    // syncFavorite runs after each article's upsert and notification.
                    sync.syncFavorite(article.idIssue, article.idArticle)
                }
            }
        }
    }
}
