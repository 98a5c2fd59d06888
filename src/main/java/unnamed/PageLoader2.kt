/*
 * Decides where a magazine page's content comes from: a local file, a merged spread in the storage
 * cache, a remote URL that has not expired, or a fresh URL fetched from the API with the issue's
 * token. resolvePage is the entry point and picks between PDF page URLs from fetchPdfPages and the
 * image path in resolveImageUri. resolveImageUri falls back to resolveRemoteUrl, which refetches
 * an expired URL through fetchPageContent and hands the new URL to cacheRemotePage. The state
 * shared between calls is issueHelper's pendingMerges set.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toFile
import com.telsanex.bliss.helpers.IssueHelper
import com.telsanex.bliss.network.model.APIToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class PageLoader2(
    val dataService: DataService,
    val issueHelper: IssueHelper,
    val apiService: ApiService,
    val appDispatchers: AppDispatchers,
    val networkInfo: ConnectionChecker,
    val magazineRepository: MagazineRepository2,
    val pageReaderFormatHandler: ContentBinding
) : PageLoaderContract {

    override suspend fun resolvePage(
        issue: Magazine,
        pageInfo: PageInfo,
        forcePdf: Boolean
    ): RequestSource {
        // Offline with a full download, the local image path is used and no token is requested.
        if (!networkInfo.isOnline() && magazineRepository.isMagazineFullyDownloaded(issue)) {
            return resolveImageUri(issue, pageInfo, forcePdf)
        }

        // Every later path needs a token, so a missing one throws IllegalStateException here.
        val token = issueHelper.fetchApiToken(issue)
        checkNotNull(token) { "you must have a valid connection" }

        // The PDF route needs PDF support in the handler, an issue not marked for offline use, and
        // an available format whose name contains "pdf". Otherwise it falls through to the image
        // path.
        if (pageReaderFormatHandler.keys.contains(ContentMediaType.Pdf) && !issue.wantedOffline) {
            val fileFormat = issue.availableFormat.find { it.contains("pdf", ignoreCase = true) }
            if (!fileFormat.isNullOrEmpty()) {
                return fetchPdfPages(
                    token,
                    when {
                        // A forced spread maps position p to pages 2p and 2p+1 (position 3 gives 6
                        // and 7). Every other case asks for the single page p+1.
                        forcePdf && pageInfo.position > 0 -> listOf(
                            pageInfo.position * 2,
                            pageInfo.position * 2 + 1
                        )
                        else -> listOf(pageInfo.position + 1)
                    }
                )
            }
        }
        return resolveImageUri(issue, pageInfo, forcePdf)
    }


    suspend fun fetchPageContent(
        token: APIToken,
        position: Int,
        format: String
    ): PageInfo {
        // Any failure of the call other than cancellation yields an empty URL instead of an exception.
        val response = runCatching {
            apiService.getPage(token.token, position, format)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        return PageInfo(position, null, response?.body()?.url ?: "")
    }

    /**
     * Pages are fetched one after another, in list order, and a failed page keeps an empty URL.
     */
    suspend fun fetchPdfPages(token: APIToken, pages: List<Int>): PageInfoList {
        return pages.map { position ->
            fetchPageContent(token, position, "pdf")
        }.let(::PageInfoList)
    }


    suspend fun resolveImageUri(
        issue: Magazine,
        page: PageInfo,
        forcePdf: Boolean
    ): RequestSource {
        // Without forcePdf, a local file is used only if it exists. A missing file or a null local
        // URI goes to the remote URL.
        if (!forcePdf) {
            val localUri = page.localUri
            val localRequest = if (localUri != null) {
                if (localUri.toFile().exists()) UriRequest(localUri) else resolveRemoteUrl(issue, page)
            } else {
                null
            }
            return localRequest ?: resolveRemoteUrl(issue, page)
        }

        val position = page.position
        // Position 0 is the cover, or Uri.EMPTY when the issue has no cover.
        if (position == 0) {
            return UriRequest(issue.cover?.let(Uri::parse) ?: Uri.EMPTY)
        }

        val storageHelper = issueHelper.storageHelper
        // The spread for position p is stored as page p+1 and built from pages 2p and 2p+1. For
        // example, position 3 merges 6 and 7 into page 4.
        if (!storageHelper.isCached(storageHelper.getPageUrl(position + 1, issue.id))) {
            val left = position.times(2)
            val right = left.inc()
            val callbackStateCell = StateCell()
            val mergeKey = "merge-${issue.id}-$left/$right"
            // Each pair of pages is merged only once; the key marks a merge as already started
            val pendingMerges = issueHelper.pendingMerges
            if (!pendingMerges.contains(mergeKey)) {
                pendingMerges.add(mergeKey)
                // The merge runs on the helper's io dispatcher.
                withContext(issueHelper.dispatchers.io) {
                    mergeImagesTask(
                        issueHelper,
                        issue.id,
                        left,
                        right,
                        position + 1,
                        mergeKey,
                        callbackStateCell
                    )
                }
            }
        }

        val url = if (position + 1 == 1) {
            IssueStore.getCoverUrl(storageHelper, issue.id)
        } else {
            storageHelper.getPageUrl(position + 1, issue.id)
        }
        return UriRequest(Uri.parse(url))
    }

    /**
     * A missing or non-numeric Expires value falls back to one second from now, so the check below
     * treats the URL as valid.
     */
    suspend fun resolveRemoteUrl(issue: Magazine, page: PageInfo): UriRequest {
        val url = page.remoteUrl
        // "Expires" holds seconds; a URL without it counts as still valid
        val expiresAt = Uri.parse(url).getQueryParameter("Expires")
            ?.toIntOrNull()
            ?.let { it * 1000L }
            ?: (System.currentTimeMillis() + 1000L)

        // Expires=100 gives 100000 ms, which is long past, so that URL is refetched.
        if (expiresAt > System.currentTimeMillis()) {
            return UriRequest(Uri.parse(url))
        }

        Logger.tag("PageLoader")
        Logger.debug()

        val token = issueHelper.fetchApiToken(issue)
        checkNotNull(token) { "remote url is not available" }

        // fetchPageContent returns an empty URL on failure, and the checks below turn that into
        // IllegalStateException.
        val response = fetchPageContent(token, page.position, "jpg")
        val content = response.remoteUrl
        checkNotNull(content) { "remote url is not available" }
        check(content.isNotEmpty()) { "remote url is not available" }

        // The new URL is cached on the main dispatcher before it is returned.
        withContext(appDispatchers.main) {
            cacheRemotePage(
                pageLoader2 = this@PageLoader2,
                issue = issue,
                page = page,
                imageUrl = content
            )
        }

        return UriRequest(Uri.parse(content))
    }
}
