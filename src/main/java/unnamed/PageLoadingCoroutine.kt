/*
 * Runs one of four issue page tasks chosen by a fixed mode, reading and updating shared state on
 * the given IssueViewModel. Mode 0 builds the cover entry plus one entry per page pair. Mode 1
 * collects table-of-contents articles and may schedule a download or start an assets task. Modes 2
 * and 3 create a PageLoader once, cache it on the view model, and wrap the given pages in
 * IssuePages.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telsanex.bliss.data.model.ArticlePageInfo
import kotlinx.coroutines.launch
import java.io.File

class PageLoadingCoroutine(
    val mode: Int,
    val loader: IssueViewModel
) {

    /**
     * Arguments are cast without checks, so the caller must pass types that match the mode; any
     * mode other than 0 to 2 goes to syncPages.
     */
    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (mode) {
            0 -> coverPages(first as IssueWithRight, second as List<*>)
            1 -> loadArticles(
                first as IssueData2?,
                second as IssueWithRight
            )
            2 -> syncCoverPages(first as IssueWithRight, second as List<*>)
            else -> syncPages(first as IssueWithRight, second as List<*>)
        }
    }

    /**
     * Entry 0 always points at the local cover_small.jpg in the issue directory and carries the
     * magazine cover, or an empty string when that is null.
     */
    private fun coverPages(request: IssueWithRight, pages: List<*>): List<PageInfo> {
        val pageInfos = mutableListOf<PageInfo>()
        val issueHelper = loader.issueHelper
        val magazineId = request.magazine.id
        val directoryPath = issueHelper.storageHelper.getIssuePath(magazineId)
        val f = File(directoryPath, "cover_small.jpg")

        val pageInfo1 = PageInfo(0, Uri.fromFile(f), request.magazine.cover ?: "")
        pageInfos.add(pageInfo1)

        // One entry per pair of pages, rounded up
        val div = pages.size / 2
        val rem = pages.size % 2

        // For example, 5 pages give div 2 and rem 1, so end is 3 and indices 1 to 3 are added,
        // four entries in all; an empty list adds none and leaves only entry 0.
        val end = div+rem

        for (index in 1..end) {

                val uri: Uri
                val issueHelper = loader.issueHelper
                val storageHelper = issueHelper.storageHelper

                // Index 1 takes the cover URL from IssueStore, and later indices ask the storage
                // helper for that page's URL.
                if (index == 1) {
                    val coverUrl = IssueStore.getCoverUrl(storageHelper, request.magazine.id)
                    uri = Uri.parse(coverUrl)
                } else {
                    val pageUrl = storageHelper.getPageUrl(index, request.magazine.id)
                    uri = Uri.parse(pageUrl)
                }

                val pageInfo = PageInfo(index, uri, "")
                pageInfos.add(pageInfo)

        }

        return pageInfos
    }

    private suspend fun loadArticles(model: IssueData2?, request_: IssueWithRight): Any {
        // Articles are returned only when the magazine has a table of contents and access comes
        // from a right provider or a subscription; otherwise the list is empty.
        val tocArticles = if (!request_.magazine.hasToc) {
            emptyList()
        } else {
            val hasRightProvider = request_.hasRightProvider
            // The subscription is only checked when no right provider grants access
            if (!(hasRightProvider || loader.accountHelper.hasAbo())) {
                emptyList()
            } else {
                // A null model also counts as not loaded, so the download is scheduled in that
                // case too.
                if (request_.magazine.wantedOffline && model?.loaded != true) {
                    loader.issueHelper.scheduleIssueDownload(request_.magazine)
                }
                val data = model?.assets
                // The pdfSubscription check keeps a second task from launching while one is already
                // held.
                if ((data != null && !TextUtils.isEmpty(data)) && loader.pdfSubscription == null) {
                    loader.pdfSubscription = loader.viewModelScope.launch {
                        CoroutineTaskRunner(loader, data).invoke()
                    }
                }
                val pageInfos = model?.summary
                if (pageInfos != null) {
                    val list = mutableListOf<Any>()
                    // The articles of every summary page are flattened into one list, kept in
                    // summary order.
                    for (pageInfo: ArticlePageInfo in pageInfos) {
                        list.addAll(pageInfo.articles)
                    }
                    list
                } else {
                    emptyList()
                }
            }
        }

        return IssuePages(request_.magazine, tocArticles)

    }

    private fun syncCoverPages(request_: IssueWithRight, pages: List<*>): IssuePages {

        val resultM = request_.magazine
        // The loader is created once and reused on later calls until pdfLoader is cleared.
        if (loader.pdfLoader == null) {
            Logger.tag("PageLoader");
            Logger.log();

            val create = loader.pageLoaderFactory
            val config = create.value
            val scope = ProcessLifecycleOwner.get().lifecycleScope
            // The unchecked cast requires pages to hold PageInfo items, and the cast throws if
            // config is not a RetrofitConfig.
            val pageLoader = PageLoader(scope, config as RetrofitConfig, pages as List<PageInfo>, resultM, true);

            loader.pdfLoader = pageLoader
        }

        loader.pdfLoader!!
        return IssuePages(request_.magazine, pages as List<Any>)

    }

    /**
     * Same as syncCoverPages but passes false to PageLoader and caches it in linksLoader instead.
     */
    private fun syncPages(request_: IssueWithRight, pages: List<*>): IssuePages {
        val resultM = request_.magazine
        // Once set, linksLoader is reused, so on later calls the pages argument reaches only the
        // returned IssuePages.
        if(loader.linksLoader == null){
            Logger.tag("PageLoader");
            Logger.log();

            val create = loader.pageLoaderFactory
            val config = create.value
            val scope = ProcessLifecycleOwner.get().lifecycleScope
            val pageLoader = PageLoader(scope, config as RetrofitConfig, pages as List<PageInfo>, resultM, false);

            loader.linksLoader = pageLoader
        }
        loader.linksLoader!!
        return IssuePages(request_.magazine, pages as List<Any>)
    }
}
