/*
 * Serves two roles chosen by variant. Variant 0, from the apiId-first constructor, binds the six
 * columns of a Category insert to a prepared statement. The queries-first constructor passes 1 and
 * runs inside a transaction as an upsert. That path first updates position, isRoot and displayType
 * for the matching apiId, then issues INSERT OR IGNORE with a new variant-0 instance as its
 * binder. The insert does nothing on a constraint conflict.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import kotlin.jvm.internal.Lambda
import unnamed.CategoryType as Account
import unnamed.ContentDatabase as CategoryQueries
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

class CategoryUpdateLambda private constructor(
    val variant: Int,
    val queries: CategoryQueries,
    val position: Int,
    val isRoot: Boolean,
    val displayType: Account,
    val apiId: String,
    val slug: String?,
    val title: String?
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    constructor(
        queries: CategoryQueries,
        position: Int,
        isRoot: Boolean,
        displayType: Account,
        apiId: String,
        slug: String?,
        title: String?
    ) : this(1, queries, position, isRoot, displayType, apiId, slug, title)

    constructor(
        apiId: String,
        slug: String?,
        title: String?,
        isRoot: Boolean,
        queries: CategoryQueries,
        position: Int,
        displayType: Account
    ) : this(0, queries, position, isRoot, displayType, apiId, slug, title)

    override fun invoke(obj: Any?): Unit {
        when (variant) {
            0 -> {
                val statementBinder = obj as SqlPreparedStatement
                statementBinder.bindString(0, this.apiId)
                statementBinder.bindString(1, this.slug)
                statementBinder.bindString(2, this.title)
                statementBinder.bindBoolean(3, this.isRoot)
                // Position is encoded through IntColumnAdapter to a Long, so 3 binds as 3L.
                statementBinder.bindLong(
                    4,
                    IntColumnAdapter.encode(this.position)
                )
                // displayType is stored as the text produced by the query adapters'
                // displayTypeAdapter.
                statementBinder.bindString(5, (this.queries.adapters as CategoryAdapter).displayTypeAdapter.encode(this.displayType)
                )
            }
            else -> {
                // The transaction argument is only cast and never used; both statements run on the
                // driver within the caller's transaction.
                obj as TransactionWithoutReturn
                // The WHERE clause skips rows whose position already equals the new one. If a row
                // stays at position 2 and only isRoot changes, nothing is updated.
                val source = this.queries.driver

                (source as SqlDriver).execute(
                    identifier = 1346645380,
                    sql = "UPDATE Category\n    SET position = ?, isRoot = ?, displayType = ?\n    WHERE apiId = ? AND position != ?",
                    parameters = 5,
                    binders = StatementBinder6(this.queries, this.position, this.isRoot, this.displayType, this.apiId)
                )

                (this.queries.driver as SqlDriver).execute(
                    identifier = 1346645381,
                    sql = "INSERT OR IGNORE INTO Category(apiId, slug, title, isRoot, position, displayType) VALUES(?, ?, ?, ?, ?, ?)",
                    parameters = 6,
                    binders = CategoryUpdateLambda(
                        this.apiId,
                        this.slug,
                        this.title,
                        this.isRoot,
                        this.queries,
                        this.position,
                        this.displayType
                    )
                )
            }
        }
        return Unit
    }
}
