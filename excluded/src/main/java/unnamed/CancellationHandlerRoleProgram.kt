/*
 * A Function1 whose behaviour is picked by a branch number, with three untyped slots that each
 * branch casts to its own types. invoke sends branch 11 to the reader tracker's load-state
 * handler, branch 15 to the category pager update and branches 16 to 18 to bindStatement. Any
 * other branch returns Unit. runTransaction is a separate entry point that handles branches 19 and
 * 20. If a slot holds the wrong type for its branch, a cast throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import com.telsanex.avengers.category.CategoryViewModel
import com.telsanex.avengers.news.categories.list.CategoryListFragment
import com.telsanex.data.model.news.Category
import java.time.LocalDate
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlDriver

/**
 * Branches 11, 15 to 20 of [CancellationHandler] (the reader tracker's load states, the category
 * pager's list, the statement binders and the category and brand transactions), moved out
 * of it line for line: no file builds them. Out of the build.
 */
class CancellationHandlerRoleProgram(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val branch: Int,
) : Function1<Any?, Any?> {

    /**
     * Branch 16 binds a nullable Int, branch 17 binds a list, and every other branch binds a date.
     * Each value goes through its adapter, and a null value skips encoding and binds SQL NULL.
     */
    fun bindStatement(statement: SqlPreparedStatement) {
        when (branch) {
            16 -> {
                val position = primary as Int?
                var value: Long? = null
                if (position != null) {
                    val database = tertiary as ContentDatabase
                    // The int adapter's result is read as a Number and widened to Long. For
                    // example, an adapter that encodes 3 as 3 binds 3L at index 0.
                    value = (((database.adapters as DatabaseAdapters).intAdapter as ValueAdapter)
                        .encode(position) as Number).toLong()
                }
                statement.bindLong(0, value)
                statement.bindString(1, secondary as String?)
            }
            17 -> {
                val list = primary as List<*>?
                var encoded: String? = null
                if (list != null) {
                    val database = tertiary as ContentDatabase
                    encoded = ((database.adapters as DatabaseAdapters).listAdapter as ValueAdapter)
                        .encode(list) as String
                }
                // The encoded list is bound at indexes 0 and 2, with secondary at 1, so the
                // statement takes three parameters and repeats the same value twice.
                statement.bindString(0, encoded)
                statement.bindString(1, secondary as String?)
                statement.bindString(2, encoded)
            }
            else -> {
                // This else covers branch 18 and any other branch value that reaches
                // bindStatement.
                val date = primary as LocalDate?
                val encoded = if (date != null) {
                    (((tertiary as ContentDatabase).adapters as DatabaseAdapters).dateAdapter as ValueAdapter)
                        .encode(date) as String
                } else {
                    null
                }
                statement.bindString(0, encoded)
                statement.bindString(1, secondary as String?)
            }
        }
    }

    /**
     * Branch 19 rewrites category selection and branch 20 inserts brand items. Any other branch
     * does nothing.
     */
    fun runTransaction(transaction: TransactionWithoutReturn) {
        when (branch) {
            19 -> {
                (primary as ContentDatabase).reset()
                val repository = tertiary as TitleRepository
                for (item in secondary as List<*>) {
                    val category = item as CategoryItem
                    val selected = category.selected
                    // The order is 1 for a selected category and -1 otherwise. For example, a
                    // selected category with id 7 calls updateCategory(1, true, 7).
                    val order = if (selected) 1 else -1
                    val database = repository.database as LocalDatabase
                    val queries = database.categoryQueries
                    val id = category.id
                    queries.updateCategory(order, selected, id)
                    // Each category is refreshed right after its own update, not once after the
                    // loop.
                    database.categoryQueries.refreshCategory(id)
                }
            }
            20 -> {
                val dao = secondary as FeedDao
                val brand = tertiary as Brand
                (primary as List<*>).forEachIndexed { index, item ->
                    val remote = item as RemoteItem
                    val queries = (dao.database as LocalDatabase).brandQueries
                    val id = remote.id
                    val name = remote.name
                    // A null name stores a null normalized name instead of failing.
                    val normalized = if (name != null) SharedUtils.normalize(name) else null
                    val brandId = brand.id
                    // The list index becomes the item's position, so the third remote item is
                    // inserted with 2.
                    QueryExecutor.execute(queries, BrandItemInsert(queries, index, name, normalized, id, brandId))
                    // A notification goes out for each item, so N items notify the brand item
                    // tables N times.
                    queries.notifyQueries(69783671, TableNotifiers.brandItemTables)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? = when (branch) {
        11 -> {
            ReaderTrackerFactory.onLoadStates(
                primary as ReaderTrackerFactory,
                p1 as LoadStateSnapshot,
                secondary as StateRef,
                tertiary as StateRef,
            )
        }
        15 -> {
            val items = p1 as List<*>?
            val parent = primary as ErrorHolder2
            // itemCount is read before submitList, so isFirstUpdate means the adapter was empty
            // before this list arrived.
            val isFirstUpdate = (parent.adapter as CategoryPagerAdapter).itemCount == 0
            val adapter: DiffListAdapter = parent.adapter as CategoryPagerAdapter
            // A null list throws here.
            adapter.differ.submitList(items!!, null)
            // The tab is preselected only on the first non-empty list and only when no saved
            // Bundle exists, so a restored pager keeps its own page.
            if (isFirstUpdate && items.isNotEmpty() && (secondary as Bundle?) == null) {
                val fragment = tertiary as CategoryListFragment
                val categoryId = (fragment.toolbarOwner.value as CategoryListArgs).categoryId
                if (categoryId != null) {
                    val categories =
                        (fragment.categoryViewModel.value as CategoryViewModel).categories.current() as List<*>?
                    val index = categories?.indexOfFirst { (it as Category).apiId == categoryId } ?: -1
                    if (index > -1) {
                        (fragment.binding!! as FragmentTabbedNewsBinding).pager.setCurrentItem(index, false)
                    }
                }
            }
            Unit
        }
        16, 17, 18 -> {
            bindStatement(p1 as SqlPreparedStatement)
            Unit
        }
        else -> Unit
    }
}
