/*
 * Routes one invoke call to one of several callbacks by caseId: SQLDelight row mappers, statement
 * binders and transaction bodies, list observers for a magazine pager and a reader thumbnail
 * strip, reader state and page handlers, an in-app update decision, and a mutex unlock.
 * invoke(Any?) casts its argument by caseId range and then forwards it to mapCursor,
 * bindStatement, runTransaction or invoke(List), or handles the case inline. payload and context
 * carry what each case needs, such as a function, adapter, database, view or update manager. Their
 * runtime types must match the case, or the casts throw ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.IntentSender
import android.content.SharedPreferences
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.Transformation
import androidx.core.content.edit
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.telsanex.avengers.kiosk.ui.all.PagerAdapter
import com.telsanex.bliss.ui.all.AllMags
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.common.core.playservices.InAppUpdateHelper
import com.telsanex.data.model.news.Category
import java.io.IOException
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function15
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function21
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function6
import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.sync.Mutex

// One Function1 for several unrelated callbacks; caseId selects which one runs.
class CaseDispatchLambda(val caseId: Int, val payload: Any?, val context: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Turns the cursor's current row into a value by reading columns by index and handing them to
     * the function in payload. Column indexes follow the SELECT's column order, so they must
     * change together with the query.
     */
    fun mapCursor(cursor: SqlCursor): Any? {
        return when (caseId) {
            0 -> {
                // For case 0, payload takes six arguments. Column 1 is decoded from text through
                // summaryAdapter and stays null when the column is null. Columns 0, 3 and 5 are
                // asserted non-null and throw NullPointerException if the row holds null there.
                val function = payload as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                function.invoke(cursor.getString(0)!!,
                    cursor.getString(1)?.let { (((context as ContentDatabase).adapters as IssueData2.Adapter).summaryAdapter as ColumnAdapter<Any, Any>).decode(it) },
                    cursor.getString(2),
                    cursor.getBoolean(3)!!,
                    cursor.getString(4),
                    cursor.getLong(5)!!)
            }
            else -> {
                // invoke sends cases 1, 2, 3, 17, 23 and 25 here. They read one nullable integer
                // column, decode it with intAdapter and narrow it to Int, so a stored 7L reaches
                // the function as 7. A null column passes null.
                val function = payload as Function1<Any?, Any?>
                function.invoke(
                    cursor.getLong(0)?.let { (((context as ContentDatabase).adapters as IntColumnAdapters).intAdapter.decode(it) as Number).toInt() }
                )
            }
        }
    }

    /**
     * The when has only an else branch, so every caseId that invoke routes here binds a
     * KeyValueTextQuery in the same way.
     */
    fun bindStatement(statement: SqlPreparedStatement) {
        when (caseId) {
            else -> {
                val issueByEditionNumberQuery = payload as KeyValueTextQuery
                // Indexes 0, 1 and 2 must match the order of the placeholders in the statement's
                // SQL: key, then the encoded value, then text.
                statement.bindString(0, issueByEditionNumberQuery.key)
                // Unlike cases 18 to 21, this adapter comes from ContentDatabase.adapters, so the
                // context for this path must be a ContentDatabase.
                statement.bindLong(1, (((context as ContentDatabase).adapters as LongParameterAdapters).longAdapter as ColumnAdapter<Any, Any>).encode(issueByEditionNumberQuery.value) as Long?)
                statement.bindString(2, issueByEditionNumberQuery.text)
            }
        }
    }

    /**
     * The TransactionWithoutReturn argument is never read. Case 14 syncs the category table and
     * case 15 stores one news item. Cases 5, 6 and 16 also reach this method but match no branch,
     * so they do nothing.
     */
    fun runTransaction(t: TransactionWithoutReturn) {
        when (caseId) {
            14 -> {
                // Keeps the apiId of every incoming category, so that the delete after the loop
                // removes only rows absent from this batch.
                val listOfCategoryApiId = ArrayList<String>()
                val queries = payload as List<Category>

                val categorySync = context as FeedCategory
                for ((index, query) in queries.withIndex()) {
                    listOfCategoryApiId.add(query.apiId)
                    val categoryQueries = (categorySync.database as NewsDatabase).categoryQueries
                    val apiId = query.apiId
                    val slug = query.slug
                    val title = query.title
                    val root = query.isRoot
                    val displayType = query.displayType
                    // Each category is upserted in its own transaction, with its list position
                    // plus 10 as an argument, so the first category gets 10 and the third gets 12.
                    // Listeners are notified after each upsert.
                    categoryQueries.transaction(body = CategoryUpdateLambda(categoryQueries, index + 10, root, displayType, apiId, slug, title))
                    categoryQueries.notifyQueries(-1938261357, NewsTables.afterCategoryUpsert)
                }
                val categoryQueries = (categorySync.database as NewsDatabase).categoryQueries
                // The placeholder count given to createArguments and to execute, and the number of
                // strings bound in the lambda, all come from the same list size, so they stay
                // equal.
                val sql = "DELETE FROM Category WHERE apiId NOT IN " + ContentDatabase.createArguments(listOfCategoryApiId.size)
                (categoryQueries.driver as SqlDriver).execute(null, sql, listOfCategoryApiId.size) { listOfCategoryApiId.forEachIndexed { index, apiId -> bindString(index, apiId) } }
                // Delete listeners are notified once, after every upsert and the delete have run.
                categoryQueries.notifyQueries(613455973, NewsTables.afterCategoryDelete)
            }
            15 -> {
                // Here payload is the FeedDatabase that owns the queries, and context is the
                // VideoArticle being stored.
                val sequence = payload as FeedDatabase
                val issue = context as VideoArticle
                // Only the first picture and tag are used; the rest are ignored.
                val publicationImages = issue.pictures?.firstOrNull()
                val labels = issue.tags
                val publicationLabels = labels?.firstOrNull()

                val issueQueries = sequence.database.newsQueries
                val apiId = issue.id
                val detailsName = issue.category?.title
                val caption = issue.title
                val headerText = issue.lead?.defaultValue?.html
                val coverUrl = publicationImages?.url
                val coverCredit = publicationImages?.credit
                val imageUrl = publicationImages?.urlTemplate
                val detailsDescription = issue.body?.default?.html
                // A missing publish or edit time falls back to the current instant. Both times are
                // stored at UTC offset, so 10:00 at +02:00 is saved as 08:00Z.
                val publicationDate = (issue.publishedAt?.instant ?: Instant.now()).atOffset(ZoneOffset.UTC)
                val modificationDate = (issue.editedAt?.instant ?: Instant.now()).atOffset(ZoneOffset.UTC)

                // The arguments are positional and must follow NewsUpsert's parameter order.
                // Absent lead, body, source or url values pass as null, and authors with a null
                // name are dropped from the list.
                issueQueries.transaction(
                    body = NewsUpsert(
                        issueQueries,
                        caption,
                        detailsName,
                        headerText,
                        modificationDate,
                        coverUrl,
                        coverCredit,
                        imageUrl,
                        publicationLabels?.title,
                        publicationLabels?.slug,
                        issue.source?.title,
                        detailsDescription,
                        issue.body?.default?.scripts,
                        issue.authors?.mapNotNull { it.name },
                        issue.url?.path,
                        apiId,
                        publicationDate
                    )
                )
                issueQueries.notifyQueries(1260594329, NewsTables.afterNewsUpsert)

                // The news's videos and tags are stored after its row is written.
                sequence.updateVideosOfArticle(issue.videos ?: emptyList<Any>(), issue.id)
                // A null videos or tags list is passed as an empty list, so each update method
                // still receives the article id.
                sequence.updateTagsOfArticle(labels ?: emptyList<Any>(), issue.id)
            }
        }
    }

    /**
     * Observes list emissions. Cases 7 and 8 refill a PagerAdapter taken from payload and reveal
     * the magazine screen held in context. The else branch, reached by cases 9 and 10, feeds the
     * reader's thumbnail strip.
     */
    fun invoke(list: List<*>?) {
        when (caseId) {
            7 -> {
                val articleAdapter = payload as PagerAdapter?
                if (articleAdapter != null) {
                    val items = articleAdapter.items
                    // The adapter's own list is cleared and refilled in place, and
                    // notifyDataSetChanged then rebinds every page.
                    items.clear()
                    items.addAll(list!! as Collection<Nothing>)
                    articleAdapter.notifyDataSetChanged()
                }
                // Case 7 reveals the pager and tabs only for a non-empty list. A null or empty
                // list leaves the views as they were.
                if (list != null && !list.isEmpty()) {
                    val screen = context as AllMags.Screen
                    screen.setProgressVisible(false)
                    val allMagsView = screen
                    allMagsView.viewPager.show()
                    allMagsView.tabLayout.show()
                }
            }
            8 -> {
                val articleAdapter = payload as PagerAdapter?
                if (articleAdapter != null) {
                    val items = articleAdapter.items
                    items.clear()
                    items.addAll(list!! as Collection<Nothing>)
                    articleAdapter.notifyDataSetChanged()
                }
                // Case 8 also toggles progressBar: it is hidden when pages arrive and shown when
                // the list is empty.
                if (!list!!.isEmpty()) {
                    val screen = context as AllMags.Screen
                    screen.setProgressVisible(false)
                    val allMagsView = screen
                    allMagsView.progressBar.hide()
                    allMagsView.viewPager.show()
                    allMagsView.tabLayout.show()
                }
                else if (list.isEmpty()) {
                    val screen = context as AllMags.Screen
                    screen.setProgressVisible(false)
                    screen.progressBar.show()
                }
                else {
                    (context as AllMags.Screen).setProgressVisible(true)
                }
            }
            else -> {
                // Here payload is the thumbnail adapter and context is the reader activity.
                val articleAdapter = payload as ReaderThumbAdapter
                val readerActivity = context as ReaderActivity
                // The page count reads the thumbnails, and the pages may come in before them: it is
                // set again once they are in.
                articleAdapter.submitList(list as List<PageInfo>?) {
                    val readerBinding = readerActivity.binding as PagerBinding
                    // submitList applies the list asynchronously, so the indicator is read in its
                    // commit callback. The item count check skips the update while the strip is
                    // still empty.
                    if (articleAdapter.itemCount > 0) readerBinding.pageNumberIndicatorTV.text = articleAdapter.getPageIndicator(readerBinding.readerViewPager.currentItem)
                }
                (readerActivity.binding as PagerBinding).pageProgressIndicator.isEnabled = !list!!.isEmpty()
            }
        }
    }

    /**
     * Each caseId range casts p1 to the type its handler expects. Any caseId not listed here,
     * including negatives, falls to the mutex-unlock branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0, 1, 2, 3, 17, 23, 25 -> {
                mapCursor(p1 as SqlCursor)
            }
            4, 18, 19, 20, 21, 22, 24, 26 -> {
                bindStatement(p1 as SqlPreparedStatement)
            }
            5, 6, 14, 15, 16 -> {
                runTransaction(p1 as TransactionWithoutReturn)
            }
            7, 8, 9, 10 -> {
                invoke(p1 as List<*>?)
            }
            11 -> {
                // For case 11, p1 is a nullable ReaderState, payload is the activity and context
                // is its PagerBinding.
                val colors = p1 as ReaderState?
                val readerActivity = payload as ReaderActivity
                with(readerActivity) {
                    (binding as PagerBinding).bookmarkBtn.isActivated = colors?.checked ?: false
                    (binding as PagerBinding).bookmarkBtn.isChecked = colors?.checked ?: false
                }
                val publicationColors = (context as PagerBinding)
                val placeholder = publicationColors.loadingPlaceHolderIV
                // A null state leaves the bookmark unchecked, as the toggle lines above set it, and
                // loads nothing else.
                if (colors == null) return Unit
                val imageUrl = colors.imageUrl

                // Loads the state's image into the placeholder view, circle-cropped, through
                // Coil's shared loader. enqueue returns at once and the image is set later.
                val creator = placeholder.context.imageLoader
                val builder = ImageRequest.Builder(placeholder.context)
                builder.data(imageUrl)
                builder.target(placeholder)
                builder.transformations(listOf<Transformation>(CircleCropTransformation()))
                val request = builder.build()
                creator.enqueue(request)

                (publicationColors.thumbPageListRV.adapter as? ReaderThumbAdapter)?.let {
                    // All thumbnails are rebound only when the scale has actually changed, so
                    // repeated emissions with the same scale cost nothing.
                    if (it.thumbnailAspectRatio != colors.scale) {
                        it.thumbnailAspectRatio = colors.scale
                        it.notifyItemRangeChanged(0, it.itemCount)
                    }
                }
                Unit
            }
            12 -> {
                // For case 12, p1 carries the pages and the state they belong to, and context is
                // the pager's adapter.
                val articles = p1 as ReaderPages
                val readerActivity = payload as ReaderActivity
                val articleList = articles.pages
                val list = context as ReaderPagerAdapter
                with(readerActivity) {
                    // Loading stays visible while there are no pages, and the progress indicator's
                    // maximum tracks the page count.
                    setLoading(articleList.isEmpty())
                    val readerBinding = binding as PagerBinding
                    readerBinding.pageProgressIndicator.max = articleList.size
                    val pagesAdapter = (binding as PagerBinding).thumbPageListRV.adapter as ReaderThumbAdapter?
                    readerBinding.pageNumberIndicatorTV.setText(pagesAdapter?.getPageIndicator((binding as PagerBinding).readerViewPager.currentItem))
                    // Whether the adapter was empty is read before the refill, so this flag marks
                    // the first fill.
                    val listEmpty = list.pages.size == 0
                    val howListItemEmpty = list.pages
                    // The pages are compared by list equality, so the pager is rebuilt only when
                    // their content differs.
                    if (articleList != howListItemEmpty) {
                        howListItemEmpty.clear()
                        howListItemEmpty.addAll(articleList)
                        list.notifyDataSetChanged()
                    }
                    // On the first fill with no pending position, the pager jumps to the saved
                    // resume page, or to the start page when there is none, of the issue that the
                    // pages came with (the issue that pagerState reads may come after them).
                    if (listEmpty && currentPosition == -1) {
                        val state: ReaderState? = articles.state
                        if (state != null) {
                            // resumePage wins over startPage. For example, a resumePage of 4 opens
                            // page index 4 without animation, and with neither set the pager stays
                            // where it is.
                            val currentItemId = state.resumePage ?: state.startPage
                            if (currentItemId != null) {
                                (binding as PagerBinding).readerViewPager.setCurrentItem(currentItemId.toInt(), false)
                            }
                        }
                    } else {
                        // Outside the first fill, a pending position of 0 or more is applied once
                        // and then reset to -1, which means no position is pending.
                        val position = currentPosition
                        if (position > -1) {
                            (binding as PagerBinding).readerViewPager.setCurrentItem(position, false)
                            currentPosition = -1
                        }
                    }
                }
                Unit
            }
            13 -> {
                // For case 13, p1 is the AppUpdateInfo from a successful check, payload holds the
                // retry counters and context is the AppUpdateManager.
                val functionThree = p1 as AppUpdateInfo
                val sharedPreferences = payload as SharedPreferences
                InAppUpdateHelper.log("onSuccess")
                try {
                    val millis = System.currentTimeMillis()
                    val showCount = sharedPreferences.getLong("update_in_app_flexible_show_count", 0L)
                    // With no stored last ask, the default of now minus the interval makes the
                    // interval test pass on the very first check.
                    val lastAsk = sharedPreferences.getLong(
                        "update_in_app_flexible_last_ask",
                        millis - InAppUpdateHelper.updateIntervalMs
                    )
                    InAppUpdateHelper.log(
                        "now: %s, count: %s, lastAsk: %s, diff: %s",
                        millis,
                        showCount,
                        lastAsk,
                        (millis - lastAsk) / 1000
                    )
                    when (functionThree.updateAvailability()) {
                        UpdateAvailability.UPDATE_AVAILABLE -> {
                            InAppUpdateHelper.log("UpdateAvailability.UPDATE_AVAILABLE)")
                            // A flexible prompt (type 0) is allowed only while the show count is
                            // below maxRetries. Each prompt actually started adds one to the count
                            // and stamps the time, so with maxRetries 3 the fourth check falls
                            // through to the immediate branch.
                            if (showCount < InAppUpdateHelper.maxRetries &&
                                functionThree.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).build())
                            ) {
                                val refActivity = InAppUpdateHelper.refActivity.get()
                                if (refActivity != null) {
                                    // With lastAsk at now minus the interval, lastAsk plus the
                                    // interval equals now, so the test passes. A prompt made a
                                    // minute ago fails it.
                                    if (lastAsk + InAppUpdateHelper.updateIntervalMs <= millis) {
                                        InAppUpdateHelper.log("startUpdateFlowForResult AppUpdateType.FLEXIBLE")
                                        (context as AppUpdateManager).registerListener(InAppUpdateHelper.installStateListener)
                                        context.startUpdateFlowForResult(
                                            functionThree,
                                            refActivity as Activity,
                                            AppUpdateOptions.newBuilder(0).build(),
                                            InAppUpdateHelper.requestCode
                                        )

                                        sharedPreferences.edit {
                                            putLong("update_in_app_flexible_show_count", showCount + 1)
                                            putLong("update_in_app_flexible_last_ask", millis)
                                        }
                                    }
                                }
                            } else if (functionThree.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
                                val refActivity = InAppUpdateHelper.refActivity.get()
                                if (refActivity != null) {
                                    context as AppUpdateManager
                                    InAppUpdateHelper.log("force update immediate")
                                    context.startUpdateFlowForResult(
                                        functionThree,
                                        refActivity as Activity,
                                        AppUpdateOptions.newBuilder(1).build(),
                                        InAppUpdateHelper.requestCode
                                    )
                                }
                            }
                        }
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                            InAppUpdateHelper.log("update Availability:DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
                            // For an update already underway, exhausted retries force the
                            // immediate flow.
                            if (showCount >= InAppUpdateHelper.maxRetries) {
                                val refActivity = InAppUpdateHelper.refActivity.get()
                                if (refActivity != null) {
                                    context as AppUpdateManager
                                    context.startUpdateFlowForResult(
                                        functionThree,
                                        refActivity as Activity,
                                        AppUpdateOptions.newBuilder(1).build(),
                                        InAppUpdateHelper.requestCode
                                    )
                                    InAppUpdateHelper.log("startUpdateFlowForResult AppUpdateType.IMMEDIATE")
                                }

                            } else if (functionThree.installStatus() == InstallStatus.DOWNLOADED) {
                                InAppUpdateHelper.log("appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED")
                                InAppUpdateHelper.listener?.onUpdateDownloaded(context as AppUpdateManager)
                                if (lastAsk + InAppUpdateHelper.updateIntervalMs <= millis) {
                                    sharedPreferences.edit {
                                        putLong("update_in_app_flexible_show_count", showCount + 1)
                                        putLong("update_in_app_flexible_last_ask", millis)
                                    }
                                }
                            } else {
                                (context as AppUpdateManager).registerListener(InAppUpdateHelper.installStateListener)
                            }
                        }
                        else -> {
                            // Any other availability clears both counters, so the next available
                            // update starts again from zero prompts.
                            sharedPreferences.edit {
                                remove("update_in_app_flexible_show_count")
                                remove("update_in_app_flexible_last_ask")
                            }
                        }
                    }
                } catch (e: IntentSender.SendIntentException) {
                    // the update flow could not be started; nothing else to do
                }
                Unit
            }
            else -> {
                // The Throwable argument is ignored. context is the owner passed to the Mutex from
                // payload, and kotlinx unlock throws IllegalStateException if the mutex is not
                // locked or is held by a different owner.
                val listener = p1 as Throwable?
                val listeners = context
                when (caseId) {
                    else -> {
                        (payload as Mutex).unlock(listeners)
                    }
                }
                Unit
            }
        }
    }
}
