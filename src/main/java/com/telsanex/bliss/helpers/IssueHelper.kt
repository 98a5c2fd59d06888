/*
 * Downloads, refreshes and deletes issues, syncs their pages, covers and assets, and merges two
 * page images into one spread. Each background job is launched with CoroutineLauncher on the
 * process lifecycle scope, in the IO context plus the one-thread `lock`, so at most one of them
 * runs at a time, though they can interleave at suspension points. Only scheduled downloads are
 * kept in `issueJobs`, and `onStop` cancels them. `fetchApiToken` lets one token request through
 * at a time. `mergeImages` draws the left page and then the right one onto a single bitmap,
 * rewriting the JPEG after each.
 */
package com.telsanex.bliss.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telsanex.bliss.network.model.APIToken
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import unnamed.AccountHelper
import unnamed.IssueQuery
import unnamed.IssueWithRight
import unnamed.ItemFactoryFunction
import unnamed.RowMapper
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.ApiService
import unnamed.CaseDispatchLambda
import unnamed.IssueData
import unnamed.IssueData2
import kotlinx.coroutines.CoroutineScope
import unnamed.MapperAdapter
import unnamed.SqlSelectQuery
import unnamed.ContentSync
import unnamed.ContextUtils
import unnamed.CoroutineLauncher
import unnamed.DataService
import unnamed.FileDescriptor
import unnamed.Issue
import unnamed.IssueQueries as IssueDatabase
import unnamed.IssueDownloader
import unnamed.IssueHelperSuspendAction
import unnamed.IssueRightsRepository
import unnamed.PurchaseStore
import unnamed.IssueStore
import unnamed.IssueUrlBuilder
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LifecycleOwner
import unnamed.Logger
import kotlinx.coroutines.sync.Semaphore
import unnamed.RefreshIssueTask
import unnamed.ScheduledDownloadTask
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.DefaultLifecycleObserver

class IssueHelper(
    private val context: Context,
    val storageHelper: IssueStore,
    private val coverHelper: IssueUrlBuilder,
    val dataService: DataService,
    val apiService: ApiService,
    val mapper: ContentSync,
    private val syncHelper: IssueDownloader,
    val accountHelper: AccountHelper,
    private val appDispatchers: AppDispatchers,
    private val rightsAPIService: PurchaseStore,
    private val rightsDataSource: IssueRightsRepository
): DefaultLifecycleObserver {

    private val requestMap = HashMap<String, Any>()
    /**
     * Null until the first `mergeImages` call works out the device class; the answer is then kept
     * for the life of this helper.
     */
    private var lowResolution: Boolean? = null

    /**
     * Added after `appDispatchers.io` in each launch context, so this view takes the dispatcher
     * slot, because the right side of a context sum replaces an element with the same key.
     */
    private val lock = Dispatchers.IO.limitedParallelism(1)

    /**
     * A lock for the [fetchApiToken] process
     */
    private val tokenLock = Semaphore(1)

    /**
     * Keyed by issue id and filled only by `scheduleIssueDownload`, so it holds at most one job
     * per issue.
     */
    val issueJobs = LinkedHashMap<String, Job>()
    /** The keys of the spread merges started (PageLoader2), so that each pair is merged once. */
    val pendingMerges = LinkedHashSet<String>()

    /** The dispatchers the page loaders run their file work on. */
    val dispatchers: AppDispatchers
        get() = appDispatchers

    /**
     * These lifecycle callbacks do nothing.
     */
    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) {
        // Cancels every scheduled download when the observed owner stops. Clearing the map
        // afterwards lets `scheduleIssueDownload` start fresh jobs for the same ids.
        issueJobs.forEach { (_, job) -> job.cancel(null) }
        issueJobs.clear()
        requestMap.clear()
    }

    init {
        // Starts IssueHelperSuspendAction with this helper as soon as the helper is built. It runs
        // on the process-wide scope, so it is not tied to any single screen.
        CoroutineLauncher.launch(ProcessLifecycleOwner.get().lifecycleScope, null, 0, IssueHelperSuspendAction(this, null), 3)
    }

    fun downloadIssue(issue: Issue) {
        // Unlike `scheduleIssueDownload`, the job is not stored, so `onStop` does not cancel it
        // and repeated calls each start a download.
        CoroutineLauncher.launch(ProcessLifecycleOwner.get().lifecycleScope, (appDispatchers.io as CoroutineContext) + lock, 0, ScheduledDownloadTask(this, issue, null), 2)
    }

    /**
     * Removes a downloaded issue from the device: its folder, its pages' loaded marks and its
     * offline mark.
     */
    suspend fun delete(issue: IssueData) {
        // The folder goes first. Every page of the issue is then marked not loaded, and the
        // offline flag is cleared last.
        File(storageHelper.getIssuePath(issue.id)).deleteRecursively()
        dataService.issueRepository.getPages(issue.id).forEach { dataService.issueRepository.updatePageLoaded(it.page, false, issue.id) }
        dataService.catalog.setWantedOffline(issue.id, -1L, false)
    }

    /** [delete], run like the downloads, for the lists that are not in a coroutine. */
    fun deleteIssue(issue: IssueData) {
        val block: suspend CoroutineScope.() -> Unit = { delete(issue) }
        // Runs on the same serial lock as the downloads, so the deletion never executes at the
        // same moment as a download step.
        CoroutineLauncher.launch(ProcessLifecycleOwner.get().lifecycleScope, (appDispatchers.io as CoroutineContext) + lock, 0, block, 2)
    }

    fun refreshIssue(issue: Issue) {
        CoroutineLauncher.launch(ProcessLifecycleOwner.get().lifecycleScope, (appDispatchers.io as CoroutineContext) + lock, 0, RefreshIssueTask(this, issue, null), 2)
    }

    /**
     * Schedules an issue download
     */
    fun scheduleIssueDownload(issue: Issue) {
        val existingJob = issueJobs[issue.id]
        // First call: no job yet, so one is started. A second call while it runs is ignored. Once
        // the job completes or is cancelled, the next call starts a new one.
        if (existingJob == null || !existingJob.isActive) {
            issueJobs[issue.id] = CoroutineLauncher.launch(ProcessLifecycleOwner.get().lifecycleScope, (appDispatchers.io as CoroutineContext) + lock, 0, ScheduledDownloadTask(this, issue, null), 2)
        }
    }

    /**
     * Returns the file url of the issue's asset folder
     */
    fun getAssetUrl(issueId: String) = "file://${storageHelper.getIssuePath(issueId)}/asset/"

    suspend fun fetchApiToken(issue: Issue): APIToken? {
        // The permit is taken before the try, so a call cancelled while waiting here has nothing
        // to release.
        tokenLock.acquire()
        val token = try { withContext(appDispatchers.io) {
            // The issue row with its stored right (IssueQuery's with-right statement, 27 columns).
            val queries = rightsDataSource.database.issueQueries
            val rowMapper = RowMapper(ItemFactoryFunction(dataService.catalog), queries, 1)
            // When no row matches, `executeAsOneOrNull` yields null and the API call gets a null
            // right. A row the mapper turns into null throws through `!!`.
            val right = IssueQuery(queries, issue.id, { rowMapper.mapRow(it)!! }, 4).executeAsOneOrNull() as IssueWithRight?
            rightsAPIService.fetchApiToken(issue, right)
        } } finally {
            // The permit is released whether the request returns, throws or is cancelled.
            tokenLock.release()
        }
        return token
    }

    companion object {
        /**
         * Reads the image bounds without decoding it; halves them when [half] is set
         */
        @JvmStatic
        fun getImageSize(path: String, half: Boolean): IntArray {
            val size = IntArray(2)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // With bounds-only decoding, `decodeFile` returns no bitmap and only fills the out
            // sizes; Android sets them to -1 when the file cannot be decoded.
            BitmapFactory.decodeFile(path, options)
            size[0] = options.outWidth
            size[1] = options.outHeight
            // Integer halving: 1241 x 1754 becomes 620 x 877.
            return if (half) intArrayOf(size[0] / 2, size[1] / 2) else size
        }
    }

    @Throws(FileNotFoundException::class)
    fun mergeImages(context: Context, resultPath: String, leftFilePath: String, rightFilePath: String) {
        if (lowResolution == null) {
            // Low-end devices and small screens use half-size pages
            val applicationContext = context.applicationContext
            val lowEnd = ContextUtils.isLowEndDevice(applicationContext)
            val metrics = context.resources.displayMetrics
            val minSize = min(metrics.widthPixels, metrics.heightPixels)
            // Example: a 1080 x 2340 screen gives a `minSize` of 1080, so half-size pages are used
            // even on a device that is not low-end.
            lowResolution = lowEnd || minSize <= 1080
        }

        val lowQuality = lowResolution?: true
        val leftInfo = getImageSize(leftFilePath, lowQuality)
        val rightInfo = getImageSize(rightFilePath, lowQuality)
        val width = leftInfo[0] + rightInfo[0]
        // Example: left 620 x 877 and right 620 x 870 give a 1240 x 877 spread. The widths add up
        // and the taller height is kept.
        val height = max(leftInfo[1], rightInfo[1])

        if (width == 0 || height == 0) {
            // Stops before any bitmap is allocated when a page reports no size.
            throw ArithmeticException("zero size $width $height")
        }

        // The full image is decoded and then scaled down to the halved bounds. A missing or
        // undecodable file logs a warning and throws, which is declared for Java callers.
        val leftBmp = BitmapFactory.decodeFile(leftFilePath)?.let { bmp ->
            if (lowQuality) Bitmap.createScaledBitmap(bmp, leftInfo[0], leftInfo[1], true) else bmp
        } ?: run {
            Logger.warn(arrayOf<Any>())
            throw FileNotFoundException("missing left file $leftFilePath")
        }

        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The left page is drawn at the origin and saved at once, so the file holds a half-filled
        // spread if the right page then fails. Write errors are only logged, and the left bitmap
        // is recycled to free memory before the right one is decoded.
        Canvas(result).drawBitmap(leftBmp, 0.0f, 0.0f, null)
        try {
            FileOutputStream(resultPath).use { out ->
                result.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: Exception) {
            Logger.error(arrayOf<Any>())
        } finally {
            leftBmp.recycle()
        }

        val rightBmp = BitmapFactory.decodeFile(rightFilePath)?.let { bmp ->
            if (lowQuality) Bitmap.createScaledBitmap(bmp, rightInfo[0], rightInfo[1], true) else bmp
        } ?: run {
            Logger.warn(arrayOf<Any>())
            throw FileNotFoundException("missing right file $rightFilePath")
        }

        // The right page starts at x = left width. The second write overwrites the same file with
        // the complete spread.
        Canvas(result).drawBitmap(rightBmp, leftInfo[0].toFloat(), 0.0f, null)
        try {
            FileOutputStream(resultPath).use { out ->
                result.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: Exception) {
            Logger.error(arrayOf<Any>())
        } finally {
            rightBmp.recycle()
            result.recycle()
        }

    }

    suspend fun downloadPagesInRange(issueId: String, start: Int, end: Int, allowStream: Boolean) {
        // Every page from start to end, both included, is fetched.
        val pages = dataService.issueRepository.getPages(issueId).filter { it.page in start..end }
        val pagesInfo = pages.map { page -> FileDescriptor(page.url, page.page, issueId, false) }
        // Pages are handed over one by one in the order `getPages` returns them. If start is
        // greater than end, nothing is downloaded.
        for (pageInfo in pagesInfo) {
            syncHelper.downloadPage(pageInfo, allowStream)
        }
    }

    suspend fun syncPages(issue: Issue) {
        val pages = dataService.issueRepository.getPages(issue.id)
        val pagesInfo = pages.map { page -> FileDescriptor(page.url, page.page, issue.id, false) }
        // Each page uses its stored URL. The cover variant below passes true for both flags
        // instead.
        syncHelper.downloadPages(issue.id, pagesInfo, false)
    }

    suspend fun syncCoverPages(issue: Issue) {
        val pages = dataService.issueRepository.getPages(issue.id)
        // The URL comes from the page number and issue id rather than from the stored page URL.
        val pagesInfo = pages.map { page -> FileDescriptor(coverHelper.buildPageUrl(page.page, issue.id), page.page, issue.id, true) }
        syncHelper.downloadPages(issue.id, pagesInfo, true)
    }

    fun downloadAssets(issue: Issue) {
        val issueDataQueries = (dataService.issueRepository.database as IssueDatabase).issueDataQueries
        // Reads the issue's data row. A missing row or null assets ends the method silently.
        val articleContent = SqlSelectQuery(issueDataQueries, issue.id, CaseDispatchLambda(0, MapperAdapter(2, dataService.issueRepository), issueDataQueries)).executeAsOneOrNull() as IssueData2?
        val assetsUrl = articleContent?.assets ?: return
        // Null when the issue is not stored.
        val streamingAllowed = dataService.issueStore.findById(issue.id)?.wantedOffline
        // When downloads are not allowed, the method only logs.
        if (!syncHelper.isDownloadAllowed()) {
            Logger.info(arrayOf<Any>())
        } else {
            val preferences = syncHelper.preferenceHelper
            val key = preferences.context.getString(R.string.key_preferences_download_assets_streaming)
            // Assets are fetched when the streaming preference is on (default true) or the issue is
            // kept for offline reading; an issue not stored counts as not forced.
            if (!preferences.sharedPreferences.getBoolean(key, true) && streamingAllowed != true) {
                Logger.info(arrayOf<Any>())
            } else {
                // The archive is saved as `assets_zip.zip` inside the issue folder and then
                // extracted by the downloader.
                syncHelper.downloadAndExtract(assetsUrl, issue.id, "${syncHelper.storageHelper.getIssuePath(issue.id)}${File.separator}assets_zip.zip")
            }
        }
    }
}
